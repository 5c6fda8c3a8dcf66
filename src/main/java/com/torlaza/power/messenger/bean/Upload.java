/*
 * Maps the upload answer: data gives the AnnexID and Path of the file just sent, both as Strings.
 */
package com.torlaza.power.messenger.bean;

/**
 * Answer of an uploaded file: its AnnexID, sent later with the report, and its Path on the server.
 */
public class Upload extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String AnnexID;
        private String Path;

        public String getAnnexID() {
            return AnnexID;
        }

        public String getPath() {
            return Path;
        }
    }
}
