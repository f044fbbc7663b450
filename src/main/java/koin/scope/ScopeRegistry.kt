package koin.scope

import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(koin: Koin) {

    companion object {
        val rootQualifier = StringQualifier("_")
    }

    val scopes = HashSet<Qualifier>()
    val scopesById = ConcurrentHashMap<String, Scope>()

    /**
     * scopes and scopesById must stay declared above this: property initializers run in order, and
     * the root scope adds its qualifier to scopes and itself to scopesById as it is built.
     */
    val rootScope = Scope(rootQualifier, rootQualifier.value, true, koin).apply {
        scopes.add(this.scopeQualifier)
        val scope = this
        scopesById.apply {
            put(scope.id, scope)
        }
    }

}
