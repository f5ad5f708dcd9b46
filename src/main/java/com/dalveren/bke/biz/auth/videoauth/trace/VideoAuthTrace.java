/*
 * Collects the string constants used when tracing the EKYC video authentication flow: one business
 * type, and step names for each stage of the flow. These stages are KTP recognition and upload
 * results, queueing and appointment queries, the network test, waiting for the remote side,
 * accepting, hanging up and ending the call.
 */
package com.dalveren.bke.biz.auth.videoauth.trace;

public interface VideoAuthTrace {

    interface TraceBizType {
        String EKYC_BIZ = "EKYC";
    }

    /**
     * Each value is identical to its constant's name, so a traced step string maps straight back
     * to the constant that produced it.
     */
    interface VideoAuthStep {

        /**
         * 识别不通过
         */
        String IDENTIFY_KTP_FAIL = "IDENTIFY_KTP_FAIL";


        /**
         * 识别风控不通过
         */
        String IDENTIFY_KTP_ANTIFRAUD = "IDENTIFY_KTP_ANTIFRAUD";

        /**
         * 识别成功
         */
        String IDENTIFY_KTP_SUCCESS = "IDENTIFY_KTP_SUCCESS";

        /**
         * KTP 上传成功
         */
        String UPLOAD_KTP_SUCCESS = "UPLOAD_KTP_SUCCESS";


        String QUERY_QUEUE_STATUS = "QUERY_QUEUE_STATUS";

        String ENQUEUE = "ENQUEUE";

        /**
         * 进入通话排队页
         */
        String QUEUEING = "QUEUEING";


        String ENQUEUE_FAIL = "ENQUEUE_FAIL";


        String QUERY_APPOINT = "QUERY_APPOINT";


        String TEST_NETWORK = "TEST_NETWORK";


        String WAIT_REMOTE = "WAIT_REMOTE";

        /**
         * 识别KTP失败，重拍
         */
        String RETAKE_KTP = "RETAKE_KTP";

        /**
         * 上传KTP失败，重试
         */
        String UPLOAD_KTP_FAIL = "UPLOAD_KTP_FAIL";

        /**
         * 上传KTP 风控不通过
         */
        String UPLOAD_KTP_ANTIFRAUD = "UPLOAD_KTP_ANTIFRAUD";

        String ACCEPT = "ACCEPT";

        String HANG_UP = "HANG_UP";

        /**
         * 结束视频通话
         */
        String END_VIDEOCALL = "END_VIDEOCALL";
    }
}
