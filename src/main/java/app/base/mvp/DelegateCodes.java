package app.base.mvp;

/**
 * Delegate code constants
 *
 */
public class DelegateCodes {
    /**
     * The only code defined here; its name states its value.
     */
    public static final int ZERO = 0;
}
