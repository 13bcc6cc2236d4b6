/*
 * Ad source settings. The nested SourceInfoListBean carries the ids that identify one ad source
 * and its placement, plus an optional requested ad size, all filled through setters. Every string
 * field starts as null.
 */
package com.zenreren.adsdk.net.response;

/**
 * 广告源配置
 */
public class AdSourceBean {

    /**
     * 一个广告源的参数, requireAdWidth/requireAdHeight 为 -1 表示未指定
     */
    public static class SourceInfoListBean {
        /**
         * codeId, unitId and appId appear in every XzAdReport log line, and print as null when
         * unset.
         */
        private String codeId;
        private String unitId;
        private String appId;
        private String adLocationCode;
        /**
         * The setters store any value unchecked, so readers must treat -1 as "no size requested"
         * and not as an actual size.
         */
        private int requireAdWidth = -1;
        private int requireAdHeight = -1;

        public String getCodeId() {
            return codeId;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAdLocationCode() {
            return adLocationCode;
        }

        public void setAdLocationCode(String adLocationCode) {
            this.adLocationCode = adLocationCode;
        }

        public int getRequireAdWidth() {
            return requireAdWidth;
        }

        public void setRequireAdWidth(int requireAdWidth) {
            this.requireAdWidth = requireAdWidth;
        }

        public int getRequireAdHeight() {
            return requireAdHeight;
        }

        public void setRequireAdHeight(int requireAdHeight) {
            this.requireAdHeight = requireAdHeight;
        }
    }
}
