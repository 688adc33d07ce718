package app.shared;

/**
 * Gives implementers the shared SharedInstances singleton as the constant instance.
 */
public interface InstanceProvider {

    public static final SharedInstances instance = SharedInstances.instance;

}
