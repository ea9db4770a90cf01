package app.dialog;

import consumers.ValueConsumer;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to ValueConsumer. The kind is stored but does not change the behaviour.
 */
public final class ActionConsumer implements ValueConsumer {
    public final int kind;
    public final Function1 handler;
    public ActionConsumer(Function1 handler, int i) {
        this.kind = i;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Function1 handler = this.handler;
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
