/*
 * Passes only messages at or above the mutable level threshold to the subclass's write.
 */
package app.log

import org.koin.core.logger.Level

abstract class Logger(var level: Level) {
    fun debug(msg: String) = log(Level.DEBUG, msg)

    fun log(level: Level, msg: String) {
        // Levels compare by enum declaration order.
        if (this.level <= level) {
            write(level, msg)
        }
    }

    fun isEnabled(level: Level): Boolean {
        return this.level <= level
    }

    abstract fun write(level: Level, msg: String)
}
