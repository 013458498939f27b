/*
 * Copies, moves and deletes files and directory trees, reporting each outcome as an int status:
 * SUCCESS is 1, UNKNOWNED_PROBLEM is 0 and each named failure is negative. The String overloads
 * reject null or empty paths, then hand File objects to the File versions. The ToDirectory forms
 * and copyDirectory name the target after the source inside the given folder. copyDir recurses and
 * copies each file through copyFile, and moveFile copies the same way before removing the source.
 */
package galrora.framework.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class XFile{
	
   	public static int SUCCESS = 1;
	public static int UNKNOWNED_PROBLEM = 0;
	public static int FAILED_SRC_NOT_EXISTS = -1;
	public static int FAILED_DEST_ALREADY_EXISTS = -2;
	public static int FAILED_DEST_IS_NOT_DIRECTORY = -3;
	public static int FAILED_FILE_LOCKED = -4;
	public static int FAILED_TARGET_NOT_EXISTS = -5;
	
	/**
	 * The source is checked before the target, so a missing source returns FAILED_SRC_NOT_EXISTS
	 * even when the target also exists. With overwriting set, an existing target folder is reused
	 * and files in it with matching names are replaced.
	 */
	public int copyDir(File srcDir, File destDir, boolean overwriting){
	
		int result = UNKNOWNED_PROBLEM;
	
	if(srcDir==null){
		throw new IllegalArgumentException("Illegal Argurment src: " + srcDir);
	}
	
	if(destDir==null){
		throw new IllegalArgumentException("Illegal Argurment dest: " + destDir);
	}
	
	if((srcDir.exists())&&(srcDir.isDirectory())){
		if(overwriting == false && destDir.exists() == true){
			return  FAILED_DEST_ALREADY_EXISTS;
		}
	}else{
		return  FAILED_SRC_NOT_EXISTS;
	}
	// The destination folder is made, then each entry is copied into it: files by copyFile,
	// folders by this method. The first failure stops the copy and is returned.
	destDir.mkdirs();
	File[] children = srcDir.listFiles();
	// Starting at SUCCESS means an empty source folder still reports SUCCESS once the target
	// folder has been made.
	result = SUCCESS;
	for (int i = 0; i < children.length && result == SUCCESS; i++) {
		File child = new File(destDir, children[i].getName());
		// Each child keeps its own name under destDir, and overwriting is passed down so nested
		// files follow the same rule.
		result = children[i].isDirectory() ? copyDir(children[i], child, overwriting) : copyFile(children[i], child, overwriting);
	}
	
	return result;

	}
	/**
	 * Copies one byte per read and write call. A failure while opening either stream, while
	 * copying or while closing returns UNKNOWNED_PROBLEM; with overwriting set, an existing target
	 * is truncated and rewritten.
	 */
	public int copyFile(File srcFile, File destFile, boolean overwriting){
		int result = UNKNOWNED_PROBLEM;
	
	if(srcFile==null){
		throw new IllegalArgumentException("Illegal Argurment src: " + srcFile);
	}
	
	if(destFile==null){
		throw new IllegalArgumentException("Illegal Argurment dest: " + destFile);
	}
	
	if((srcFile.exists())&&(srcFile.isFile())){
		if(overwriting == false && destFile.exists() == true){
			return  FAILED_DEST_ALREADY_EXISTS;
		}
	}else{
		return  FAILED_SRC_NOT_EXISTS;
	}
	FileInputStream fi;
	FileOutputStream fo;
	try{
		fi = new FileInputStream(srcFile);
        	fo = new FileOutputStream(destFile);
        
	int ch;
        
        try{
		while ((ch = fi.read()) != -1)
		fo.write(ch); 
		// Reached only when the whole source was read to its end without an IOException.
		result = SUCCESS;
        }
        catch (IOException e){
        }
        finally{
        	// Both streams are closed whether the copy ended or failed, and a failed close returns
        	// UNKNOWNED_PROBLEM even after a full copy.
        	try{ fi.close(); fo.close(); }
                catch (IOException e){
			return UNKNOWNED_PROBLEM;
                }
        }    
    }
    catch (IOException e){
		return UNKNOWNED_PROBLEM;
    }
	
	return result;

	}
	/**
	 * Empty strings are rejected here, before any File is made.
	 */
	public int copyFile(String src, String dest, boolean overwriting){
    	   	if(src==null || src.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + src);
    	   	}
    	   	if(dest==null || dest.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment dest: " + dest);
	   	}
	   	return copyFile(new File(src), new File(dest), overwriting);
	}
	
	/**
	 * Both arguments must already be directories; for example /a/photos and /b copy the tree to
	 * /b/photos.
	 */
	public int copyDirectory(File srcDir, File destDir, boolean overwriting){
    	   	if(srcDir==null || srcDir.isDirectory() == false){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + srcDir);
    	   	}
    	   	if(destDir==null || destDir.isDirectory() == false){
    	   		throw new IllegalArgumentException("Illegal Argurment destDir: " + destDir);
	   	}
	   	File destFile = new File(destDir, srcDir.getName());
	   	return copyDir(srcDir, destFile, overwriting);
	}
	
	public int copyDirectory(String srcDir, String destDirectory, boolean overwriting){
    	   	if(srcDir==null || srcDir.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + srcDir);
    	   	}
    	   	if(destDirectory==null || destDirectory.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment dest: " + destDirectory);
	   	}
	   	File srcFile = new File(srcDir);
	   	File destDir = new File(destDirectory);
	   	return copyDirectory(srcFile, destDir, overwriting);
	}
	
	/**
	 * The source must be an existing file and the target an existing directory; for example
	 * /a/x.txt and /b copy to /b/x.txt.
	 */
	public int copyFileToDirectory(File srcFile, File destDir, boolean overwriting){
    	   	if(srcFile==null || srcFile.isFile() == false){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + srcFile);
    	   	}
    	   	if(destDir==null || destDir.isDirectory() == false){
    	   		throw new IllegalArgumentException("Illegal Argurment destDir: " + destDir);
	   	}
	   	File destFile = new File(destDir, srcFile.getName());
	   	return copyFile(srcFile, destFile, overwriting);
	}
	
	public int copyFileToDirectory(String src, String destDirectory, boolean overwriting){
    	   	if(src==null || src.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + src);
    	   	}
    	   	if(destDirectory==null || destDirectory.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment dest: " + destDirectory);
	   	}
	   	File srcFile = new File(src);
	   	File destDir = new File(destDirectory);
	   	return copyFileToDirectory(srcFile, destDir, overwriting);
	}
	
	/**
	 * Only plain files are deleted: a missing path or a directory returns
	 * FAILED_TARGET_NOT_EXISTS, and a refused delete returns FAILED_FILE_LOCKED.
	 */
	public int deleteFile(File destFile){
    	   	if(destFile==null){
    	   		throw new IllegalArgumentException("Illegal Argurment dest: " + destFile);
    	   	}
    	    	if(destFile.exists() == false || destFile.isFile() == false){
    	    		return FAILED_TARGET_NOT_EXISTS;
    	    	}else{

    	 		if(destFile.delete()){
					return SUCCESS;
    	 		}else{	
				return FAILED_FILE_LOCKED;
    	 		}
    	 	}
    	 
	}
	
	/**
	 * Builds a File from the path and applies the File rules, so an empty path throws instead of
	 * returning FAILED_TARGET_NOT_EXISTS.
	 */
	public int deleteFile(String destFile){
    	   	if(destFile==null || destFile.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + destFile);
    	   	}
	  	File file = new File(destFile);
	  	return deleteFile(file);
	}
	
	public boolean isCanBeDeleted(File destFile){
	    	throw new java.lang.UnsupportedOperationException("Method isCanBeDeleted() not yet implemented.");
	}
	
	public boolean isCanBeDeleted(String destFile){
	     	if(destFile==null || destFile.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + destFile);
    	    	}
	  	File file = new File(destFile);
	  	return isCanBeDeleted(file);
	}
	
	/**
	 * Any existing path counts, whether file or directory.
	 */
	public boolean isFileExists(File file){
		return file.exists();
	}
	
	public boolean isFileExists(String path){
	  	if(path==null || path.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + path);
    	    	}
	    	return isFileExists(new File(path));
	}
	
	/**
	 * Works like copyFile, then deletes the source only when the copy returned SUCCESS, so a
	 * failed copy leaves the source in place. The source must be a file, and it is checked before
	 * the target.
	 */
	public int moveFile(File srcFile, File destFile, boolean overwriting){
		int result = UNKNOWNED_PROBLEM;
	
	if(srcFile==null){
		throw new IllegalArgumentException("Illegal Argurment src: " +srcFile);
	}
	
	if(destFile==null){
		throw new IllegalArgumentException("Illegal Argurment dest: " + destFile);
	}
	
	if(srcFile.exists() == false || srcFile.isFile() == false){
		return  FAILED_SRC_NOT_EXISTS;
	}
	
	if(overwriting == false && destFile.exists() == true){
		return  FAILED_DEST_ALREADY_EXISTS;
	}
	FileInputStream fi;
	FileOutputStream fo;
	try{
		fi = new FileInputStream(srcFile);
        	fo = new FileOutputStream(destFile);
        
	int ch;
        
        try{
		while ((ch = fi.read()) != -1)
		fo.write(ch); 
		result = SUCCESS;
        }
        catch (IOException e){
        }
        finally{
        	try{ fi.close(); fo.close(); }
                catch (IOException e){
			return UNKNOWNED_PROBLEM;
                }
        }    
    }
    catch (IOException e){
		return UNKNOWNED_PROBLEM;
    }
    	// Only SUCCESS is positive, so this test passes only after a full copy.
    	if(result>0){
    		srcFile.delete();
    	}
	return result;

	}
	
	public int moveFile(String src, String dest, boolean overwriting){
    	   	if(src==null || src.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + src);
    	   	}
    	   	if(dest==null || dest.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment dest: " + dest);
	   	}
	   	return moveFile(new File(src), new File(dest), overwriting);
	}
	
	/**
	 * The target is destDir plus the source's name; the source must already exist as a file and
	 * destDir as a directory.
	 */
	public int moveFileToDirectory(File srcFile, File destDir, boolean overwriting){
    	   	if(srcFile==null || srcFile.isFile() == false){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + srcFile);
    	   	}
    	   	if(destDir==null || destDir.isDirectory() == false){
    	   		throw new IllegalArgumentException("Illegal Argurment destDir: " + destDir);
	   	}
	   	File destFile = new File(destDir, srcFile.getName());
	   	return moveFile(srcFile, destFile, overwriting);
	}
	
	public int moveFileToDirectory(String src, String destDirectory, boolean overwriting){
    	   	if(src==null || src.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment src: " + src);
    	   	}
    	   	if(destDirectory==null || destDirectory.length()<1){
    	   		throw new IllegalArgumentException("Illegal Argurment dest: " + destDirectory);
	   	}
	   	File srcFile = new File(src);
	   	File destDir = new File(destDirectory);
	   	return moveFileToDirectory(srcFile, destDir, overwriting);
	}
	
}
