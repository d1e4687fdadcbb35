/*
 * Derives a file name and extension from a download URL and classifies the item as image, video,
 * audio or document by that extension. DownloadTask uses the classification to choose the URL and
 * the local file, and uses isEmpty to skip items with no usable name. Every URL getter returns the
 * same stored url.
 */
package com.pelnemex.beecut.download;

public class DownloadItem {
    String url;
    String content;
    String fileName;
    String tmpName;

    public DownloadItem(String url) {
        this.url = url;
        int index = url.indexOf('?');
        if (url.lastIndexOf('/') != -1) {
            String[] suffixArr = (index != -1 ? url.substring(0, index) : url).split("/");
            this.fileName = suffixArr[suffixArr.length - 1];
            if (index != -1) {
                suffixArr = this.fileName.split("\\?");
                this.fileName = suffixArr[0];
            }

            this.tmpName = this.fileName.substring(this.fileName.lastIndexOf(".") + 1, this.fileName.length()).toString();
        } else {
            this.fileName = null;
        }

    }

    public String getAudioUrl() {
        return this.url;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getImageUrl() {
        return this.url;
    }

    public String getDefaultUrl() {
        return this.url;
    }

    public String getVideoUrl() {
        return this.url;
    }

    /**
     * Extension matches are case-sensitive, so "MP3" or "JPG" match none of the is* checks.
     */
    public boolean isAudio() {
        if (this.fileName != null) {
            return "wav".equals(this.tmpName) || "aiff".equals(this.tmpName) || "aif".equals(this.tmpName) || "mp3".equals(this.tmpName);
        } else {
            return false;
        }
    }

    public boolean isDocument() {
        if (this.fileName != null) {
            return "txt".equals(this.tmpName) || "doc".equals(this.tmpName) || "xls".equals(this.tmpName) || "rar".equals(this.tmpName) || "zip".equals(this.tmpName) || "pdf".equals(this.tmpName) || "ppt".equals(this.tmpName);
        } else {
            return false;
        }
    }

    /**
     * True only when the URL had no '/'; a parsed URL always sets both fields.
     */
    public boolean isEmpty() {
        return this.fileName == null || this.tmpName == null;
    }

    public boolean isImage() {
        if (this.fileName != null) {
            return "bmp".equals(this.tmpName) || "gif".equals(this.tmpName) || "jpg".equals(this.tmpName) || "jpeg".equals(this.tmpName) || "png".equals(this.tmpName);
        } else {
            return false;
        }
    }

    public boolean isVideo() {
        if (this.fileName != null) {
            return "avi".equals(this.tmpName) || "mov".equals(this.tmpName) || "qt".equals(this.tmpName) || "mpeg".equals(this.tmpName) || "mpg".equals(this.tmpName) || "flv".equals(this.tmpName) || "wmv".equals(this.tmpName) ||"mp4".equals(this.tmpName);
        } else {
            return false;
        }
    }

    public String toString() {
        return "NodeBean{url='" + this.url + '\'' + ", content='" + this.content + '\'' + ", Filename='" + this.fileName + '\'' + ", tmpName='" + this.tmpName + '\'' + '}';
    }
}
