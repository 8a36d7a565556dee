/*
 * Pairs a list of file entries with a total record count, and derives how many pages of ten
 * records that total spans.
 */
package com.talletia.ztelink.bean.sdcard;

import java.util.List;

public class SdCardFileInfoList {
    public List<SdCardFileInfo> fileInfo;
    /**
     * getPageNumber derives its result from this count, not from the size of fileInfo.
     */
    public int totalRecord;

    public SdCardFileInfoList(List<SdCardFileInfo> fileInfo, int totalRecord) {
        this.fileInfo = fileInfo;
        this.totalRecord = totalRecord;
    }

    public List<SdCardFileInfo> getFileInfo() {
        return fileInfo;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public int getPageNumber() {
        // Ceiling division by a page size of ten: 25 records gives 2 full pages plus a remainder
        // of 5, so 3 pages; 20 gives exactly 2; 0 gives 0.
        int pageNumber = totalRecord / 10;
        if (totalRecord % 10 > 0) {
            pageNumber++;
        }
        return pageNumber;
    }

    @Override
    public String toString() {
        return "SdCardFileInfoList{"
                + "_fileInfo=" + fileInfo
                + ", _totalRecord=" + totalRecord + '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SdCardFileInfoList that = (SdCardFileInfoList) o;

        if (totalRecord != that.totalRecord) {
            return false;
        }
        return fileInfo != null ? fileInfo.equals(that.fileInfo) : that.fileInfo == null;

    }

    @Override
    public int hashCode() {
        int result = fileInfo != null ? fileInfo.hashCode() : 0;
        result = 31 * result + totalRecord;
        return result;
    }
}
