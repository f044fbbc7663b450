// Stand-in for the Pangle SDK's named task type; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.component.thread;

/**
 * A Runnable labelled with a task name (the name is only a label here).
 */
public abstract class NamedRunnable implements Runnable {

    public NamedRunnable(String name) {
    }
}
