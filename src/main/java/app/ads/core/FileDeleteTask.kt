package app.ads.core

import app.crash.DialogErrorUtil
import java.io.File

class FileDeleteTask(val files: Array<File>):Runnable {
    override fun run() {
        // Skip when this task has already been flagged as crashing
        if (DialogErrorUtil.isObjectCrashing(this)) {
            return
        }
        try {
            for (file in files) {
                file.delete()
            }
        } catch (th: Throwable) {
            DialogErrorUtil.handleThrowable(th, this)
        }

    }
}
