/*
 * Body of the stream-status upload's reply; only the HTTP status code of the reply is read.
 */
package com.calredor.sampleapp.report;

public class StreamReportApiResponse {
}
