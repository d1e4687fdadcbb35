/*
 * Declares the Room database that holds seven entity tables at schema version 2 and hands out one
 * shared instance through a lazily initialised holder. The instance is built on the application
 * context with destructive migration enabled. initData fills the filter and transition lookup
 * tables. It walks the WXOpenglAPI filter and transition enums, skips their WXGL_FILTER_NUM and
 * WXGL_TRANSITION_NUM members, and labels each remaining constant through getStringByEnum with a
 * localized string. It then saves each list through its DAO.
 */
package com.pelnemex.beecut.room.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.util.Log;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.room.bean.FilterProject;
import com.pelnemex.beecut.room.bean.FilterTable;
import com.pelnemex.beecut.room.bean.MusicResProject;
import com.pelnemex.beecut.room.bean.ProjectTable;
import com.pelnemex.beecut.room.bean.ResourceProject;
import com.pelnemex.beecut.room.bean.TransferProject;
import com.pelnemex.beecut.room.bean.TransferTable;
import com.pelnemex.beecut.room.dao.FilterProjectDao;
import com.pelnemex.beecut.room.dao.FilterTableDao;
import com.pelnemex.beecut.room.dao.MusicResProjectDao;
import com.pelnemex.beecut.room.dao.ProjectTableDao;
import com.pelnemex.beecut.room.dao.ResourceProjectDao;
import com.pelnemex.beecut.room.dao.TransferProjectDao;
import com.pelnemex.beecut.room.dao.TransferTableDao;

import java.util.ArrayList;
import java.util.List;

import wx.WXOpenglAPI;

/**
 * exportSchema = false means no schema file is written at build time. Raising version needs either
 * a migration registered on the builder or acceptance of the wipe that create() allows.
 */
@Database(entities = {ProjectTable.class, FilterTable.class, FilterProject.class, ResourceProject.class, MusicResProject.class, TransferProject.class, TransferTable.class}, version = 2, exportSchema = false)
public abstract class ApowerEditDataBase extends RoomDatabase {

    // File name of the SQLite database. Changing it makes the app open a new, empty database, and
    // the old file is left in place.
    private static final String DB_NAME = "UserDatabase.db";

    // Room supplies the implementations of these abstract getters; ResourceProjectDao_Impl is the
    // one behind getResourceProjectDao.
    public abstract ProjectTableDao getProjectDao();

    public abstract FilterTableDao getFilterTableDao();

    public abstract FilterProjectDao getFilterProjectDao();

    public abstract ResourceProjectDao getResourceProjectDao();

    public abstract MusicResProjectDao getMusicResProjectDao();

    public abstract TransferProjectDao getTransferProjectDao();

    public abstract TransferTableDao getTransferTableDao();

    // Log tag for the per-transition line that initData writes.
    private final String TAG = "ApowerEditDataBase";

    // INSTANCE is created when this nested class is first initialised, which happens on the first
    // getInstance() call. The JVM runs that initialisation only once, even with concurrent
    // callers. If create() throws, the holder fails to initialise and later calls fail as well.
    private static class Instance {
        public static final ApowerEditDataBase INSTANCE = create();
    }

    public static ApowerEditDataBase getInstance() {
        return ApowerEditDataBase.Instance.INSTANCE;
    }

    // GlobalApplication.getContext() must return a context before the first getInstance() call.
    // With fallbackToDestructiveMigration, Room drops and recreates every table when the stored
    // version differs from 2 and no migration path is registered, and all saved rows are lost.
    private static ApowerEditDataBase create() {
        return Room.databaseBuilder(GlobalApplication.getContext(),
                ApowerEditDataBase.class,
                DB_NAME).fallbackToDestructiveMigration().build();
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    // Builds one FilterTable for each filter constant except WXGL_FILTER_NUM. The counter i is the
    // row id and advances only when a row is added, so ids run 1, 2, 3 with no gap; constants
    // NONE, LENTICULAR, NUM give rows (1, ordinal 0) and (2, ordinal 1). Each row stores the
    // constant's ordinal, so reordering the enum changes what stored values refer to. The label is
    // an empty string when the application context is null.
    public void initData(){
        List<FilterTable> filterTableList = new ArrayList<>();
        long i = 1;
        for (WXOpenglAPI.WXGL_FILTER filter : WXOpenglAPI.WXGL_FILTER.values()) {
            if (filter != WXOpenglAPI.WXGL_FILTER.WXGL_FILTER_NUM) {
                int filterEnum = filter.ordinal();
                String filtername = getStringByEnum(WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_FILTER.ordinal(), filterEnum);
                filterTableList.add(new FilterTable(i, filterEnum, filtername, -1));
                i++;
            }
        }
        // Whether calling initData again duplicates or overwrites rows depends on the conflict
        // strategy of FilterTableDao.saveAll.
        getFilterTableDao().saveAll(filterTableList);

        // Same pattern for transitions with a separate counter j, so transition ids also start at
        // 1, independently of the filter ids.
        List<TransferTable> transferTableList = new ArrayList<>();
        long j = 1;
        for (WXOpenglAPI.WXGL_TRANSITION transfer : WXOpenglAPI.WXGL_TRANSITION.values()) {
            if (transfer != WXOpenglAPI.WXGL_TRANSITION.WXGL_TRANSITION_NUM) {
                int transferEnum = transfer.ordinal();
                String transferName = getStringByEnum(WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal(), transferEnum);
                // Writes one debug line per transition that is added, pairing its ordinal with its
                // label.
                Log.d(TAG,"transferEnum:"+ transferEnum +"transferName:" + transferName);
                transferTableList.add(new TransferTable(j, transferEnum, transferName, -1));
                j++;
            }
        }
        getTransferTableDao().saveAll(transferTableList);
    }

    // effect is a WXGL_EFFECT_TYPE ordinal that picks which enum type indexes. type is an ordinal
    // into that enum's values(), so a value at or past its length throws
    // ArrayIndexOutOfBoundsException. Returns an empty string when there is no context, or when
    // effect is neither the filter type nor the transition type.
    private String getStringByEnum(int effect, int type){
        Context context = GlobalApplication.getContext();
        if (context == null) {
            return "";
        } else {
            if (effect == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_FILTER.ordinal()) {
                // values()[type] turns the ordinal back into the constant initData started from,
                // so ordinal and label stay paired as long as both sides use the same enum order.
                switch (WXOpenglAPI.WXGL_FILTER.values()[type]) {
                    case WXGL_FILTER_NONE:
                        return context.getString(R.string.none);
                    case WXGL_FILTER_LENTICULAR:
                        return context.getString(R.string.lenticular);
                    case WXGL_FILTER_SNOWY:
                        return context.getString(R.string.snowy);
                    case WXGL_FILTER_WATER:
                        return context.getString(R.string.water);
                    case WXGL_FILTER_EDGE:
                        return context.getString(R.string.edge);
                    case WXGL_FILTER_SEPIA:
                        return context.getString(R.string.sepia);
                    case WXGL_FILTER_SHADOW:
                        return context.getString(R.string.shadow);
                    case WXGL_FILTER_ZOOMIN:
                        return context.getString(R.string.zoomin);
                    case WXGL_FILTER_MIRRORL:
                        return context.getString(R.string.mirrorl);
                    case WXGL_FILTER_MIRRORR:
                        return context.getString(R.string.mirrorr);
                    case WXGL_FILTER_ZOOMOUT:
                        return context.getString(R.string.zoomout);
                    case WXGL_FILTER_BADTV:
                        return context.getString(R.string.badtv);
                    case WXGL_FILTER_COLORSKETCH:
                        return context.getString(R.string.colorsketch);
                    case WXGL_FILTER_CHROMATICABERRATION:
                        return context.getString(R.string.chromatic);
                    case WXGL_FILTER_NEGATIVE:
                        return context.getString(R.string.negetive);
                    case WXGL_FILTER_OLDVIDEO:
                        return context.getString(R.string.oldvideo);
                    case WXGL_FILTER_JITTER:
                        return context.getString(R.string.jitter);
                    case WXGL_FILTER_PIXELATE:
                        return context.getString(R.string.pixelate);
                    case WXGL_FILTER_RAINBOW1:
                        return context.getString(R.string.rainbow1);
                    case WXGL_FILTER_RAINBOW2:
                        return context.getString(R.string.rainbow2);
                    case WXGL_FILTER_DOTMATIRX:
                        return context.getString(R.string.dotmatirx);
                    case WXGL_FILTER_GRAYSCALE:
                        return context.getString(R.string.grayscale);
                    case WXGL_FILTER_RAPIDFLASH:
                        return context.getString(R.string.rapidflash);
                    case WXGL_FILTER_EXPOSUREFLASH:
                        return context.getString(R.string.exposureflash);
                    // Covers WXGL_FILTER_NUM and any filter without a case above, labelling it
                    // with the none string.
                    default:
                        return context.getString(R.string.none);
                }
            } else if (effect == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal()) {
                // Transition constants map to numbered string resources; the text shown is
                // whatever each resource holds for the current locale.
                switch (WXOpenglAPI.WXGL_TRANSITION.values()[type]) {
                    case WXGL_TRANSITION_NONE:
                        return context.getString(R.string.none);
                    case WXGL_TRANSITION_ANGULAR:
                        return context.getString(R.string.opengl1);
                    case WXGL_TRANSITION_BLEND:
                        return context.getString(R.string.opengl2);
                    case WXGL_TRANSITION_BOUNCE:
                        return context.getString(R.string.opengl3);
                    case WXGL_TRANSITION_BOWTIEHORIZONTAL:
                        return context.getString(R.string.opengl4);
                    case WXGL_TRANSITION_BOWTIEVERT:
                        return context.getString(R.string.opengl5);
                    case WXGL_TRANSITION_BURNOUT:
                        return context.getString(R.string.opengl6);
                    case WXGL_TRANSITION_CIRCLE:
                        return context.getString(R.string.opengl8);
                    case WXGL_TRANSITION_CIRCLEOPEN:
                        return context.getString(R.string.opengl9);
                    case WXGL_TRANSITION_COLORPHASE:
                        return context.getString(R.string.opengl10);
                    case WXGL_TRANSITION_COLORDISTANCE:
                        return context.getString(R.string.opengl11);
                    case WXGL_TRANSITION_CROSSHATCH:
                        return context.getString(R.string.opengl12);
                    case WXGL_TRANSITION_CROSSWARP:
                        return context.getString(R.string.opengl13);
                    case WXGL_TRANSITION_CUBE:
                        return context.getString(R.string.opengl14);
                    case WXGL_TRANSITION_DIRECTIONAL:
                        return context.getString(R.string.opengl15);
                    case WXGL_TRANSITION_DIRECTIONALWARP:
                        return context.getString(R.string.opengl16);
                    case WXGL_TRANSITION_DOOMSCREEN:
                        return context.getString(R.string.opengl17);
                    case WXGL_TRANSITION_DOOROPEN:
                        return context.getString(R.string.opengl18);
                    case WXGL_TRANSITION_DOTSCURTAIN:
                        return context.getString(R.string.opengl19);
                    case WXGL_TRANSITION_DREAMY:
                        return context.getString(R.string.opengl20);
                    case WXGL_TRANSITION_DREAMYZOOM:
                        return context.getString(R.string.opengl21);
                    case WXGL_TRANSITION_FLYEYE:
                        return context.getString(R.string.opengl22);
                    case WXGL_TRANSITION_GLITCHDISPLACE:
                        return context.getString(R.string.opengl23);
                    case WXGL_TRANSITION_GLITCHMEMORIES:
                        return context.getString(R.string.opengl24);
                    case WXGL_TRANSITION_GRAYSCALE:
                        return context.getString(R.string.opengl25);
                    case WXGL_TRANSITION_GRIDFLIP:
                        return context.getString(R.string.opengl26);
                    case WXGL_TRANSITION_HEART:
                        return context.getString(R.string.opengl27);
                    case WXGL_TRANSITION_HEXAGONAL:
                        return context.getString(R.string.opengl28);
                    case WXGL_TRANSITION_INVERTEDPAGECURL:
                        return context.getString(R.string.opengl29);
                    case WXGL_TRANSITION_KALEIDOSCOPE:
                        return context.getString(R.string.opengl30);
                    case WXGL_TRANSITION_LUMINANCEMELT:
                        return context.getString(R.string.opengl32);
                    case WXGL_TRANSITION_MAPLELEAF:
                        return context.getString(R.string.opengl33);
                    case WXGL_TRANSITION_MORPH:
                        return context.getString(R.string.opengl34);
                    case WXGL_TRANSITION_MOSAIC:
                        return context.getString(R.string.opengl35);
                    case WXGL_TRANSITION_PENTAGRAM:
                        return context.getString(R.string.opengl36);
                    case WXGL_TRANSITION_PERLIN:
                        return context.getString(R.string.opengl37);
                    case WXGL_TRANSITION_PINWHEEL:
                        return context.getString(R.string.opengl38);
                    case WXGL_TRANSITION_PIXELIZE:
                        return context.getString(R.string.opengl39);
                    case WXGL_TRANSITION_RADIAL:
                        return context.getString(R.string.opengl40);
                    case WXGL_TRANSITION_RANDOMSQUARES:
                        return context.getString(R.string.opengl41);
                    case WXGL_TRANSITION_RIGHTUPWIPE:
                        return context.getString(R.string.opengl42);
                    case WXGL_TRANSITION_RIPPLE1:
                        return context.getString(R.string.opengl43);
                    case WXGL_TRANSITION_RIPPLE2:
                        return context.getString(R.string.opengl44);
                    case WXGL_TRANSITION_ROTATESCALE:
                        return context.getString(R.string.opengl45);
                    case WXGL_TRANSITION_SQUARESWIRE:
                        return context.getString(R.string.opengl46);
                    case WXGL_TRANSITION_SQUEEZE:
                        return context.getString(R.string.opengl47);
                    case WXGL_TRANSITION_STEREO:
                        return context.getString(R.string.opengl48);
                    case WXGL_TRANSITION_ZOOMCIRCLE:
                        return context.getString(R.string.opengl49);
                    case WXGL_TRANSITION_SWAP:
                        return context.getString(R.string.opengl50);
                    case WXGL_TRANSITION_SWIRL:
                        return context.getString(R.string.opengl51);
                    case WXGL_TRANSITION_WATERDROP:
                        return context.getString(R.string.opengl52);
                    case WXGL_TRANSITION_WIND:
                        return context.getString(R.string.opengl53);
                    case WXGL_TRANSITION_WINDOWBLINDS:
                        return context.getString(R.string.opengl54);
                    case WXGL_TRANSITION_WINDOWSLICE:
                        return context.getString(R.string.opengl55);
                    case WXGL_TRANSITION_WIPEDOWN:
                        return context.getString(R.string.opengl56);
                    case WXGL_TRANSITION_WIPELEFT:
                        return context.getString(R.string.opengl57);
                    case WXGL_TRANSITION_WIPERIGHT:
                        return context.getString(R.string.opengl58);
                    case WXGL_TRANSITION_WIPEUP:
                        return context.getString(R.string.opengl59);
                    // Covers WXGL_TRANSITION_NUM and any transition without a case above.
                    default:
                        return context.getString(R.string.none);
                }
            }
            // Reached only when effect matches neither effect type, because every branch of both
            // switches returns.
            return "";
        }
    }
}
