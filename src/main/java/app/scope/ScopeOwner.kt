package app.scope

import org.koin.core.scope.Scope as b_2

/**
 * One read-only property; implementers decide whether each read returns the same scope.
 */
interface ScopeOwner {
    val scope: b_2
}
