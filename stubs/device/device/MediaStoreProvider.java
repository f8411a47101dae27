package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.drew.imaging.mp4.Mp4MetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.mp4.Mp4Directory;
import com.drew.metadata.mp4.media.Mp4VideoDirectory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device stand-in (host part): the media store's video table. Each query serves the MP4 family
 * video files under the root folder, as they are on disk then, with each file's duration, width,
 * height and date read from the file itself; the same metadata is given to Robolectric's
 * MediaMetadataRetriever shadow.
 */
public class MediaStoreProvider extends ContentProvider {

    private static File root;

    /** Serves the videos under the folder as MediaStore.Video on this Robolectric device. */
    public static void install(File folder) {
        root = folder;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike Android's MediaStore, which keeps one indexed database, each query here builds a
        // new in-memory table from the files on disk at that moment and ignores the URI, so any
        // URI under the authority gets this video table.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_display_name TEXT, duration INTEGER, width INTEGER, height INTEGER, datetaken INTEGER)");
        add(db, root);
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static void add(SQLiteDatabase db, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                add(db, file);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp4|m4v|3gp|mov)")) {
                try {
                    db.insert("video", null, describe(file));
                } catch (Exception e) {
                    System.err.println("not a readable video: " + file + " (" + e + ")");
                }
            }
        }
    }

    private static ContentValues describe(File file) throws Exception {
        Metadata metadata = Mp4MetadataReader.readMetadata(file);
        Mp4Directory movie = metadata.getFirstDirectoryOfType(Mp4Directory.class);
        Mp4VideoDirectory video = metadata.getFirstDirectoryOfType(Mp4VideoDirectory.class);
        long duration = movie.getLong(Mp4Directory.TAG_DURATION) * 1000 / movie.getLong(Mp4Directory.TAG_TIME_SCALE);
        int width = video.getInt(Mp4VideoDirectory.TAG_WIDTH);
        int height = video.getInt(Mp4VideoDirectory.TAG_HEIGHT);
        Date created = movie.getDate(Mp4Directory.TAG_CREATION_TIME);
        // A file written without a creation time carries 1904-01-01, the format's epoch.
        long date = created == null || created.getTime() < 0 ? file.lastModified() : created.getTime();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("duration", duration);
        values.put("width", width);
        values.put("height", height);
        values.put("datetaken", date);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_DATE};
        String[] texts = {"" + duration, "" + width, "" + height, format.format(new Date(date))};
        DataSource byUri = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file));
        for (int i = 0; i < keys.length; i++) {
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), keys[i], texts[i]);
            ShadowMediaMetadataRetriever.addMetadata(byUri, keys[i], texts[i]);
        }
        return values;
    }

    /**
     * getType gives null for every URI here, whereas MediaStore answers with the MIME type of the
     * table or item.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert, delete and update always throw here, unlike MediaStore, which lets apps add, change
     * and remove rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the videos come from the folder's files");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the videos come from the folder's files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the videos come from the folder's files");
    }
}
