/*
 * Stand-in for OkGo's download table (com.lzy.okgo.db.DownloadManager): the stored download
 * records, kept in memory.
 */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();
    private final List<Progress> all = new ArrayList<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public List<Progress> getAll() {
        return new ArrayList<>(all);
    }

    public void replace(Progress progress) {
        all.removeIf(p -> p.tag != null && p.tag.equals(progress.tag));
        all.add(progress);
    }
}
