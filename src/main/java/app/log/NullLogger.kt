package app.log

import org.koin.core.logger.Level

/**
 * Logger that discards every message.
 */
class NullLogger : Logger(Level.NONE) {
    /**
     * Does nothing, so every message passed to it is dropped.
     */
    override fun write(level: Level, msg: String) {
    }
}
