/*
 * Stand-in for OkServer's download manager (com.lzy.okserver.OkDownload): the download folder,
 * the thread pool and the restored records, as the app sets them up.
 */
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.task.XExecutor;

import java.util.ArrayList;
import java.util.List;

public class OkDownload {

    public static class DownloadThreadPool {
        private final XExecutor executor = new XExecutor();

        public void setCorePoolSize(int size) {
            executor.setMaximumPoolSize(Math.max(size, executor.getMaximumPoolSize()));
            executor.setCorePoolSize(size);
        }

        public XExecutor getExecutor() {
            return executor;
        }
    }

    private static final OkDownload instance = new OkDownload();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final List<Progress> restored = new ArrayList<>();
    private String folder;

    public static OkDownload getInstance() {
        return instance;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.getExecutor().addOnAllTaskEndListener(listener);
    }

    /**
     * Returns the shared list of stored Progress records, where OkServer's restore builds and
     * returns a list of DownloadTask.
     */
    public static List<Progress> restore(List<Progress> progressList) {
        instance.restored.addAll(progressList);
        return instance.restored;
    }
}
