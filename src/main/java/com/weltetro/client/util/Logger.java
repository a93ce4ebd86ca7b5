/*
 * Writes timestamped lines to one log file per day and mirrors messages at some levels to logcat.
 * writeLog picks the logcat call for the level, then hands the text to the lazily created
 * singleton's trace. trace builds the path from the directory, the prefix name and today's
 * yyyyMMdd stamp. Along the way init ensures the directory exists and prunes it, keeping only the
 * two newest prefix files. All members share static state: the directory, the prefix, one reused
 * Date and the formatters.
 */
package com.weltetro.client.util;

import android.util.Log;

import com.weltetro.client.aidl.LppGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger implements LppGlobal {     
    
    /**
     * getFileName appends the file name straight after this string and adds no separator, so any
     * separator must be part of this value.
     */
    static         String   logDirectory = LOG_PATH;         //로컬 파일시스템의 로그 디렉토리
    static         String   filePrefix   = "LPC_";          //로그 파일 접두어
    /**
     * getInstance sets this once from filePrefix. File.getName keeps only the last path segment,
     * so "LPC_" stays "LPC_".
     */
    static         String   logFileName;                        //로그파일 이름(날짜 부분 제외)
    /**
     * init creates this lazily. getLogTime and getFileDate then overwrite its time in place
     * instead of making a new Date.
     */
    static         Date     currentDate;                        //현재 날짜
    static         SimpleDateFormat   dayFormat  = new SimpleDateFormat("yyyy-MM-dd");
    static         SimpleDateFormat   timestampFormat = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS] ");
    static         SimpleDateFormat   dateStampFormat = new SimpleDateFormat("yyyyMMdd");
    static         SimpleDateFormat   fileTimeFormat       = new SimpleDateFormat("yyyyMMddHHmmss");
    
    
    private static Logger instance = null;                              //유일한 클래스 인스턴스
    
    private Logger() {
    	try {
    	    init();
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
    }

    public static Logger getInstance() { 
    	try {
    	    if(instance == null) {
    			// The constructor runs init first, so the directory is prepared before logFileName
    			// is assigned just below.
    			instance = new Logger();
    			
    			//로그 파일이름을 정한다
    			if(logFileName == null){
    				logFileName = getFileName(filePrefix);
    			}
    
    	    }
    	} catch(Exception e) {
    	    e.printStackTrace();
    	}
        return instance;
    }
    
    public static void init() {
    	try {
    		File   logDir = new File(logDirectory);
    		
    		if(currentDate == null) currentDate = new Date();
    		
    		if(logDir.isDirectory() == false) {
    		    new File(logDirectory).mkdirs();
    		}
    		
    		// init is also called by getLogTime and getFileDate, so every trace call scans and
    		// prunes the directory twice.
    		cleanOldLogs();
    		
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Log message to file
     * @param text log message
     */
    synchronized public void trace(String text) {
        FileOutputStream fos = null;
        try{
            if(text != null) {
            	// The file opens in append mode and closes again on each call, so once the day
            	// changes the next line goes to a new dated file.
            	fos = new FileOutputStream(this.getFileName(), true);
            	fos.write(this.getLogTime().getBytes());
            	fos.write(text.getBytes());
            	fos.write('\r'); // 개행문자
            	fos.write('\n'); // 개행문자
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
        	try {
        		if(fos!= null) { fos.close();}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }
    
	public String getFileName() {
		String filename = "";
		try {
			// Example: prefix "LPC_" with stamp yyyyMMdd gives LOG_PATH + "LPC_" + stamp + ".log".
			filename = logDirectory + logFileName + getFileDate()+".log";
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return filename;
	}
    /**
     *  시간(시분초 소수점) 문자열 반환
     */
    public String getLogTime() {
		String logTime = "";
		try {
			init();
			currentDate.setTime(System.currentTimeMillis());
			logTime = timestampFormat.format(currentDate);
		} catch(Exception e) {
			e.printStackTrace();
		}
	    return logTime;
	}

    /**
     *  날짜(일자) 문자열 반환
     */
	public String getFileDate() {
		String dateStamp = "";
		try {
			init();
			currentDate.setTime(System.currentTimeMillis());
			dateStamp = dateStampFormat.format(currentDate);
		} catch(Exception e) {
			e.printStackTrace();
		}

		return dateStamp;
	}
	
	/**
	 * Returns only the last segment of the given path, or the input unchanged if File throws.
	 */
	public static String getFileName(String fName) {
		String realFileName = "";
		File fileName = null;
		try {
			fileName = new File(fName);
			realFileName = fileName.getName();
		} catch(Exception e) {
			e.printStackTrace();
			realFileName = fName;
		}
		
		return realFileName;
	}
	
	
	public static void writeLog(String log, int logLv) {
		try {
			// Levels other than D to E skip logcat but are still written to the file.
			switch(logLv) {
				case D: { Log.d(TAG, log);  break;}
				case I: { Log.i(TAG, log);  break;}
				case W: { Log.w(TAG, log);  break;}
				case E: { Log.e(TAG, log);  break;}
			}
			// Every level, including ones no case matches, reaches the file through the singleton.
			getInstance().trace(log);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
     * 지정한 숫자만큼만 로그파일을 남기고 구버전 파일들은 삭제한다.
     */
    private static void cleanOldLogs() {
    	
    	try {
			File[] logFiles = new File(logDirectory, "").listFiles();
			pruneLogFiles(logFiles, filePrefix);
		
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * A null array, as listFiles gives for a missing or unreadable directory, leaves everything in
     * place.
     */
    private static void pruneLogFiles(File[] logFiles, String prefix) {
    	if (logFiles == null) return;
    	/**
    	 * 로그 파일 리스트를 가져와서 내림차순으로 재정렬하고 
    	 * 최신 2개빼고 모두 지워버린다.
    	 */
    	for (int i=0; i<logFiles.length; ++i){
    		for (int j=i+1; j<logFiles.length; ++j){
    			// Swaps happen only between two prefix-named files. Prefix files therefore stay in
    			// the slots they held and end up sorted in descending name order there, while
    			// other files never move.
    			if(logFiles[i].getName().startsWith(prefix)){
					if(logFiles[j].getName().startsWith(prefix)){
						if( logFiles[i].getName().compareTo(logFiles[j].getName()) < 0 ){
							File tmp = logFiles[i];  //swap
	    					logFiles[i] = logFiles[j];
	    					logFiles[j] = tmp;    	
						}
					}
				}
    		}
    	}
    	
    	//최신 2개 log 만 남기고 모두 지운다
    	int protectedLogCount = 0;
    	int protectedLogfileCnt = 2;
    	// With names differing only by the yyyyMMdd stamp, the highest names are the latest days.
    	// For example, with three prefix files the ones counted 0 and 1 are kept and the one at
    	// count 2 is deleted.
    	for (File file : logFiles) {
			if(file.getName().startsWith(prefix)) {
				if( protectedLogCount >= protectedLogfileCnt ){
					file.delete();
				}
				++protectedLogCount;  
			} else if(!file.getName().contains(".log")) {   //로그 파일이 아닌 것은 지운다 
			    file.delete();
			} 
    	} 
    }
    
}
