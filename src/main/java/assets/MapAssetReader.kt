package assets

import app.map.repo.MapRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**Reads the text for the given file name from the repository and emits it as a single result**/
class MapAssetReader(
    val mapRepo:MapRepo
){
    data class Params(val fileName:String)
    data class Result(val text:String)
    /**
     * Cold flow, so the repository is queried again on every collection, and it emits exactly one
     * Result.
     */
    operator fun invoke(params:Params):Flow<Result> = flow {
        emit(Result(text = mapRepo.getMapFilePath(params.fileName)))
    }
}
