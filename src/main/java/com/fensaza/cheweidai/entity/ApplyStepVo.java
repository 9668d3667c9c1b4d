/*
 * Carries an application's progress as a summary in main and the step records in list. Each nested
 * type is a plain holder of getters and setters.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.util.List;

/**
 * 申请进度：申请概要与各步骤记录，createTime为秒
 */
public class ApplyStepVo extends BaseVo {

    /**
     * Both fields stay null when absent, so callers must check them before reading main's fields
     * or iterating list.
     */
    private LoanApplyMainInfo main;
    private List<ApplyStepDetailVo> list;

    public LoanApplyMainInfo getMain() {
        return main;
    }

    public void setMain(LoanApplyMainInfo main) {
        this.main = main;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by a caller change this object's
     * data too.
     */
    public List<ApplyStepDetailVo> getList() {
        return list;
    }

    public void setList(List<ApplyStepDetailVo> list) {
        this.list = list;
    }

    /**
     * 申请概要，stepState为待完善的步骤
     */
    public static class LoanApplyMainInfo {

        /**
         * Static nested classes need no enclosing ApplyStepVo instance, so each can be built on
         * its own when the data is read.
         */
        private String title;
        private String loanNo;
        private long createTime;
        private int stepState;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLoanNo() {
            return loanNo;
        }

        public void setLoanNo(String loanNo) {
            this.loanNo = loanNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getStepState() {
            return stepState;
        }

        public void setStepState(int stepState) {
            this.stepState = stepState;
        }
    }

    /**
     * 一条进度记录
     */
    public static class ApplyStepDetailVo {

        private String title;
        private String content;
        private long createTime;
        /**
         * This is a primitive int, so if it is never set it reads as 0 and looks the same as a
         * real 0 code.
         */
        private int auditState;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }
    }
}
