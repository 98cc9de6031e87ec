/*
 * Maps each ModelManager.Task to a switch case number by ordinal: MTML_INTEGRITY_DETECT to 1,
 * MTML_APP_EVENT_PREDICTION to 2 and any other task to 0. Both arrays hold the same values and are
 * sized to the enum, so every ordinal is a valid index.
 */
package util.misc;

import com.facebook.appevents.ml.ModelManager;

/**
 * ModelManager.Task 的 switch 映射表。
 */
public final class ModelTaskSwitchMapper {
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task = new int[ModelManager.Task.values().length];
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$;

    static {
        ModelManager.Task task = ModelManager.Task.MTML_INTEGRITY_DETECT;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[task.ordinal()] = 1;
        ModelManager.Task task1 = ModelManager.Task.MTML_APP_EVENT_PREDICTION;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[task1.ordinal()] = 2;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$ = new int[ModelManager.Task.values().length];
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$[task.ordinal()] = 1;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$[task1.ordinal()] = 2;
    }
}
