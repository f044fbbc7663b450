/*
 * An interface with no members of its own; it holds the nested TransitionCallback that containers
 * notify.
 */
package motion;

/**
 * The container side of a motion transition, as seen by the helpers it drives.
 */
public interface MotionContainer {

    /**
     * Told when a transition of the container starts and when it completes.
     */
    interface TransitionCallback {
        void onTransitionStarted();

        void onTransitionCompleted();
    }
}
