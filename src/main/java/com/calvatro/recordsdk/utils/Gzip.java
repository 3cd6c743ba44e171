/*
 * Moves gzip data in and out of a String, using ISO-8859-1 so that each compressed byte maps to
 * one char and back unchanged. Null or empty input is returned as given.
 */
package com.calvatro.recordsdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩成gzip格式
 */

public class Gzip {

	/***
	 * 压缩GZip
	 */
	public static String compress(String data) throws IOException {
		if (data != null && data.length() > 0) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(data.getBytes());
			gzip.close();
			// The stream is closed first so the gzip trailer is written before the bytes are read.
			data = bos.toString("ISO-8859-1");
		}
		return data;
	}

	/***
	 * 解压GZip
	 */
	public static String unCompress(String data) throws IOException {
		if (data != null && data.length() > 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayInputStream in = new ByteArrayInputStream(data.getBytes("ISO-8859-1"));
			GZIPInputStream gunzip = new GZIPInputStream(in);
			byte[] buffer = new byte[256];
			int n;
			while ((n = gunzip.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
			data = out.toString("GBK");
		}
		return data;
	}

}
