/*
 * Maps ModelManager.Task ordinals to case numbers in the reverse order of ModelTaskSwitchMapper:
 * MTML_APP_EVENT_PREDICTION is 1, MTML_INTEGRITY_DETECT is 2 and any other task is 0.
 */
package util.misc;

import com.facebook.appevents.ml.ModelManager;

/**
 * ModelManager.Task 的 switch 映射表 (简化版)。
 */
public final class ModelTaskSwitchMapperLite {
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task = new int[ModelManager.Task.values().length];

    static {
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[ModelManager.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[ModelManager.Task.MTML_INTEGRITY_DETECT.ordinal()] = 2;
    }
}
