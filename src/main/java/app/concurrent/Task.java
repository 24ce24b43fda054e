/*
 * Holds an input for a two-step job: process turns the input into an output, and deliver then
 * receives that output.
 */
package app.concurrent;

public abstract class Task<Input, Output> {

    public Input input;

    public Task(Input input) {
        this.input = input;
    }

    //子线程中执行
    public abstract Output process(Input input);

    //主线程中执行
    public abstract void deliver(Output output);

}
