/*
 * Describes one entry in an SD card file listing: its name, attribute string, size and last update
 * time, set through the constructor, plus a checked flag that starts false and is changed with
 * setIsChecked. Because equals and hashCode include the checked flag, toggling it on an entry
 * already stored in a hash-based collection changes that entry's hash and its equality with other
 * entries.
 */
package com.talletia.ztelink.bean.sdcard;

/**
 * SD card file info data structure, contains
 * file name/attribute/size/last update time info.
 */
public class SdCardFileInfo {
    public String fileName;
    public String attribute;
    public long size;
    public long lastUpdateTime;
    /**
     * Selection state kept beside the file data; it is not a constructor argument, so every new
     * entry starts unchecked.
     */
    public boolean checked = false;

    /**
     * Constructor
     *
     * @param fileName       File name
     * @param attribute      File attribute
     * @param size           File size
     * @param lastUpdateTime File last update time
     */
    public SdCardFileInfo(String fileName, String attribute, long size, long lastUpdateTime) {
        this.fileName = fileName;
        this.attribute = attribute;
        this.size = size;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAttribute() {
        return attribute;
    }

    public long getSize() {
        return size;
    }

    public boolean isDocument() {
        // Only an attribute exactly equal to "document", with matching case, counts; any other
        // value reports false.
        return attribute.equals("document");
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public String toString() {
        return "SdCardFileInfo{"
                + "_fileName='" + fileName + '\''
                + ", _attribute='" + attribute + '\''
                + ", _size=" + size
                + ", _lastUpdateTime=" + lastUpdateTime
                + ", isChecked=" + checked + '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SdCardFileInfo that = (SdCardFileInfo) o;

        // Primitive fields are compared first, then the two strings with null-safe checks, so two
        // null names or two null attributes compare equal.
        if (size != that.size) {
            return false;
        }
        if (lastUpdateTime != that.lastUpdateTime) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) {
            return false;
        }
        return attribute != null ? attribute.equals(that.attribute) : that.attribute == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, counting null strings as 0 and
        // folding the two longs into ints, so equal entries hash alike.
        int result = fileName != null ? fileName.hashCode() : 0;
        result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (int) (lastUpdateTime ^ (lastUpdateTime >>> 32));
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(final boolean isChecked) {
        this.checked = isChecked;
    }
}
