/*
 * Gives Fresco's image pipeline threads from ThreadUtil rather than pools of its own. Decoding
 * runs on the CPU-computation executor and delayed or periodic work on ThreadUtil's scheduled
 * service. All five other task kinds share one common cached executor. PackageManager installs it
 * through setExecutorSupplier.
 */
package cn.com.talletia.rn.bridge.rnpackage

import cn.com.talletia.framework.data.utils.ThreadUtil

import com.facebook.imagepipeline.core.ExecutorSupplier

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

class ZTEExecutorSupplier : ExecutorSupplier {
    override fun forBackgroundTasks(): Executor {
        return ThreadUtil.getCommonCachedExecutor()
    }

    /**
     * The nullable return type follows the ExecutorSupplier interface; this method passes on
     * whatever ThreadUtil returns.
     */
    override fun scheduledExecutorServiceForBackgroundTasks(): ScheduledExecutorService? {
        return ThreadUtil.getScheduledService()
    }

    override fun forDecode(): Executor {
        return ThreadUtil.getCpuComputaionExecutor();
    }

    override fun forLightweightBackgroundTasks(): Executor {
        return ThreadUtil.getCommonCachedExecutor()
    }

    override fun forLocalStorageRead(): Executor {
        return ThreadUtil.getCommonCachedExecutor()
    }

    override fun forLocalStorageWrite(): Executor {
        return ThreadUtil.getCommonCachedExecutor()
    }

    override fun forThumbnailProducer(): Executor {
        return ThreadUtil.getCommonCachedExecutor()
    }

}
