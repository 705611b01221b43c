package app.net;

/**
 * Stages of an activity's life, sent by BaseActivity; requests stop at DESTROY.
 */
public enum LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
