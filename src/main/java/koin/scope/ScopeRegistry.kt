package koin.scope

import koin.container.Scope
import koin.core.KoinInstance
import koin.qualifier.Qualifier
import koin.qualifier.StringQualifier
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(_koin : KoinInstance) {

    companion object {
        val rootQualifier = StringQualifier("_")
    }

    val scopes = HashSet<Qualifier>()

    /**
     * scopes must stay declared above this: property initializers run in order, and the root scope
     * adds its qualifier to scopes as it is built.
     */
    val rootScope = Scope(rootQualifier, _koin ).apply {
        scopes.add(this.qualifier)
        val scope = this
        ConcurrentHashMap<Any, Any>().apply {
            put(scope.id, scope)
        }
    }

}
