/*
 * Gives read access to one SQLite table of names and texts through a single shared instance per
 * application context. The open helper builds the database on first use by running the statements
 * of an asset script. Callers must call open before either query and close afterwards, since both
 * queries read through the database field that open sets. Each query returns one column ordered by
 * id, so the two lists line up by index.
 */
package Helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The aarti collection (Aarati Sangraha): names and texts in one table of the app's own database,
 * aarati.db, which is built on first open from the SQL script in the assets, aarati.sql.
 */
public class DatabaseAccess {

    private static final String DATABASE_NAME = "aarati.db";
    private static final String DATABASE_SCRIPT = "aarati.sql";
    private static DatabaseAccess instance;
    private final Context context;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(final Context context) {
        this.context = context;
        openHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The script holds one statement per ';' at a line end.
                try {
                    // Collects lines into one statement until a trimmed line ends in ';', then
                    // runs it; a statement spread over three lines is sent once, on its third
                    // line. Text after the last ';' is never executed.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            context.getAssets().open(DATABASE_SCRIPT), "UTF-8"));
                    StringBuilder statement = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        statement.append(line).append('\n');
                        if (line.trim().endsWith(";")) {
                            db.execSQL(statement.toString());
                            statement.setLength(0);
                        }
                    }
                    reader.close();
                } catch (IOException e) {
                    // Wrapping the IOException makes a missing or unreadable script fail the open
                    // rather than being swallowed.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DatabaseAccess getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new instance is made when none exists or the application context differs. With the
        // same context, repeated calls return the same object and helper.
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseAccess(appContext);
        }
        return instance;
    }

    public void open() {
        database = openHelper.getReadableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
            // Clearing the field lets close be called twice without closing again.
            database = null;
        }
    }

    /** Names in the same order as {@link #getSangrahaText()}. */
    public List<String> getSangrahaName() {
        return readColumn("SELECT name FROM aarati ORDER BY id");
    }

    public List<String> getSangrahaText() {
        return readColumn("SELECT text FROM aarati ORDER BY id");
    }

    private List<String> readColumn(String query) {
        List<String> list = new ArrayList<String>();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
