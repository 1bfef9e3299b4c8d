/*
 * Opens the app's SQLite database landador.db through SQLiteOpenHelper and creates its single
 * workout table on first use.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkoutDbHelper extends SQLiteOpenHelper
{
    private static final int DATA_VERSION = 1;
    private static final String DATABASE_NAME = "landador.db";

    public WorkoutDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only when the database file does not exist yet; _id autoincrements and uid defaults
        // to 0.
        db.execSQL("CREATE TABLE workout (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," +
                "uid INTEGER DEFAULT 0,date INTEGER,exerciseTime INTEGER,restTime INTEGER,category INTEGER,level INTEGER," +
                "day INTEGER,currExercise INTEGER,totalExercise INTEGER,totalExerciseCount INTEGER,calories REAL,progress REAL," +
                "status INTEGER,temp1 TEXT,temp2 TEXT,temp3 TEXT,temp4 INTEGER,temp5 INTEGER,temp6 INTEGER)");
    }

    /**
     * SQLiteOpenHelper calls this when DATA_VERSION is higher than the stored version; the empty
     * body leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }


}
