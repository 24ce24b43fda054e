/*
 * Self-typed base whose setPriority returns the subclass type for chaining.
 */
package app.notification;

public abstract class BaseBuilder<D extends BaseBuilder> {
    public int priority;

    public D setPriority(int priority) {
        this.priority = priority;
        return (D) this;
    }
}
