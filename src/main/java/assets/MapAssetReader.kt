package assets

import app.flow.wrapFlow
import app.map.repo.MapRepo
import app.util.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**Reads the text for the given file name from the repository and emits it as a single result**/
class MapAssetReader(
    val mapRepo:MapRepo
){
    data class Params(val fileName:String)
    data class Result(val text:String)
    /**
     * Cold flow, so the repository is queried again on every collection, and it emits Loading and then
     * one Result (or an Error).
     */
    operator fun invoke(params:Params):Flow<Resource<Result>> = flow {
        emit(Result(text = mapRepo.readAsset(params.fileName)))
    }.wrapFlow()
}
