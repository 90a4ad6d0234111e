package welnera.musictv.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.RawRes;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import welnera.musictv.Application;

/**
 * File helpers for the app folders of Constant.RECORD_URI.
 */
public class FileUtils {
    private static final int BUFFER_SIZE = 8192;

    /**
     * Creates the folder of path (the path itself when it ends with "/", else its parent) and
     * returns path unchanged, so a file name can be appended to it.
     */
    public static String createFileDirectory(String path) {
        File file = new File(path);
        File folder = path.endsWith("/") ? file : file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /**
     * Moves the file at from to to and returns to. Where a plain rename is not possible (another
     * file system), the file is copied and the original deleted.
     */
    public static String renameFile(String from, String to) throws FileNotFoundException {
        File source = new File(from);
        if (!source.exists()) {
            throw new FileNotFoundException(from);
        }
        File target = new File(to);
        createFileDirectory(to);
        if (target.exists()) {
            target.delete();
        }
        if (!source.renameTo(target)) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            source.delete();
        }
        return to;
    }

    /**
     * Writes content to folder + fileName, creating the folder, and returns the file's path; null
     * if it cannot be written.
     */
    public static String createTextFile(String content, String folder, String fileName) {
        createFileDirectory(folder.endsWith("/") ? folder : folder + "/");
        File file = new File(folder, fileName);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(content);
        } catch (IOException e) {
            AppLog.e(FileUtils.class, e.toString());
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The whole text of a res/raw resource; "" if it cannot be read.
     */
    public static String readRawTextFile(@RawRes int resId) {
        Context context = Application.getInstance().getApplicationContext();
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            AppLog.e(FileUtils.class, e.toString());
            return "";
        }
        return text.toString();
    }

    /**
     * Unpacks folder + zipName into folder. Returns false if the archive cannot be read.
     */
    public static boolean unZip(String folder, String zipName) {
        File target = new File(folder);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(folder, zipName)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                String base = target.getCanonicalPath();
                String path = file.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(zip, out);
                    }
                }
                zip.closeEntry();
            }
            return true;
        } catch (IOException e) {
            AppLog.e(FileUtils.class, e.toString());
            return false;
        }
    }

    /**
     * A content:// URI for the file, served by the app's FileProvider (authority
     * "<package>.fileprovider", paths in res/xml/file_paths.xml), so its type can be looked up and
     * it can be handed to another app.
     */
    public static Uri getContentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
