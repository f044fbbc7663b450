package callbacks

/**
 * Run once when a remote-config fetch has finished, failed or timed out.
 */
fun interface ConfigCallback : Runnable
