package holder;

/**
 * Something that holds a value and can be told of an event (model.holder.ValueHolder).
 */
public interface Holder {
    void onEvent();

    int getValue();
}
