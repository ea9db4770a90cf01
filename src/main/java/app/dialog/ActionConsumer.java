package app.dialog;

import consumers.ValueConsumer;
import lambdas.UnaryFunction;

/**
 * Adapts a UnaryFunction to ValueConsumer. The kind is stored but does not change the behaviour.
 */
public final class ActionConsumer implements ValueConsumer {
    public final int kind;
    public final UnaryFunction handler;
    public ActionConsumer(UnaryFunction handler, int i) {
        this.kind = i;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        UnaryFunction handler = this.handler;
        // Every kind forwards the value to the wrapped function unchanged.
        switch (kind) {
            case 0:
                {
                    handler.invoke(obj);
                    break;
                }
            default:
                {
                    handler.invoke(obj);
                }
        }
    }
}
