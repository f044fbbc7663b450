/*
 * Exposes a Koin Scope as a read-only property for implementers to supply.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopeOwner {
    val scope: Scope
}
