/*
 * Pairs a File with a form field name and can load the whole file into memory on request.
 */
package com.alterel.kinfoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FormFile {
    
	private File file;
	private String formName;
	
	/**
	 * Copies the file in 1024-byte chunks into a growing buffer, then takes one array from it at
	 * the end. Errors are printed, and the finally block closes the stream whether or not reading
	 * succeeded.
	 */
	public byte[] getData() {
		
		byte[] data = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	    InputStream is = null;
	    
	    try {
	    	
	        is = new FileInputStream(file);
	        
	        byte[] buffer = new byte[1024];
	        int len = 0;
	        
	        while( (len=is.read(buffer, 0, buffer.length)) != -1 ) {
	            outStream.write(buffer, 0, len);
	           
	        }
	        data = outStream.toByteArray();
	    } catch (FileNotFoundException e) {
	    	
	        e.printStackTrace();
	    } catch (IOException e) {
	    	
			e.printStackTrace();
		} finally {
			
			if (is != null) {
	            try {
					is.close();
					
				} catch (IOException e) {
					
					e.printStackTrace();
			  }
			}
        }
		// null when the file could not be read completely
		return data;
	}

	public File getFile() {
		
		return file;
	}
	
	public String getFileName() {
		
		// Needs setFile to have been called first, since a null file throws NullPointerException
		// here.
		return file.getName();
	}

	public String getFormName() {
		
		return formName;
	}

	public void setFile(File file) {
		
		this.file = file;
	}
	
	public void setFormName(String formName) {
		this.formName = formName;
	}
	
}
