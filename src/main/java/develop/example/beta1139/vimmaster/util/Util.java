/*
 * Static helpers shared by the views and screens: counting text lines, reading the full physical
 * display size, and saving and loading two app-private files. The problem order list is stored one
 * answer state per line as id, level and result separated by commas, and the setting as one
 * decimal integer. Each load reads the same file name its save writes. No method here throws:
 * write errors are logged and dropped, and loads fall back to an empty list or to 1.
 */
package develop.example.beta1139.vimmaster.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import develop.example.beta1139.vimmaster.model.AnswerState;
import develop.example.beta1139.vimmaster.model.ProblemData;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * ユーティリティクラス
 * 各種ユーティリティメソッドを定義する
 */
public class Util {

    /**
     * 文字列の行数を返す
     */
    public static int getLineNum(String content) {
        // String.split removes trailing empty strings, so "a\nb\n" counts 2 lines, "a\n\nb" counts
        // 3 and a lone "\n" gives 0.
        return content.split("\n").length;
    }

    /**
     * 端末のdisplaySizeを取得する
     * @param activity
     * @return
     */
    public static Point getRealSize(Activity activity) {
        // このActivityのWindowからDisplayを取得する
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Stays (0, 0) on API levels below 13 or when the reflective calls fail, so callers get a
        // zero size rather than an exception.
        Point size = new Point(0, 0);

        // OS APIレベルに応じて分岐
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //API17以上の処理

            // WindowのDisplayから画面サイズを取得する
            display.getRealSize(size);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) { //API13以上 + NavigationBarを含む画面サイズ

            // リフレクションで含める
            try {
                // These methods are looked up by name at run time, so a device that lacks them
                // throws here and the catch below handles it.
                Method mGetRawWidth = Display.class.getMethod("getRawWidth");
                Method mGetRawHeight = Display.class.getMethod("getRawHeight");
                int realWidth = (Integer) mGetRawWidth.invoke(display); // NavigationBarを含む画面の幅 = getRawWidth()
                int realHeight = (Integer) mGetRawHeight.invoke(display); // NavigationBarを含む画面の高さ = getRawHeight()
                size.set(realWidth, realHeight);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return size;
    }

    public static void saveProblemOrderList(Context context, ArrayList<AnswerState> problemOrderList) {
        try {
            // MODE_PRIVATE replaces any earlier file, so each call stores the whole list rather
            // than adding to it.
            FileOutputStream os = context.openFileOutput("problemOrderList", Context.MODE_PRIVATE);
            StringBuilder str = new StringBuilder();
            for (AnswerState state : problemOrderList) {
                // The field order here (id, level, result) must match the indexes
                // loadProblemOrderList reads, and a list of three items yields three lines.
                str.append(state.mProblemId + "," + state.mLevel + "," + state.mAnsResult + "\n");
            }
            os.write(str.toString().getBytes());
            os.close();
        } catch (FileNotFoundException e) {
            Log.e("dbg", "file not found");
        } catch (IOException e) {
            Log.e("dbg", "file write error");
        }
    }

    public static ArrayList<AnswerState> loadProblemOrderList(Context c) {
        ArrayList<AnswerState> problemOrderList = new ArrayList<>();
        try {
            // A missing file throws here, and the method then returns an empty list.
            InputStream in = c.openFileInput("problemOrderList");
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();
            while (str != null) {
                String[] datas = str.split(",");
                // A line with fewer than three fields or a non-numeric id throws, and the catch
                // keeps only the entries read before that line.
                int problemId = Integer.parseInt(datas[0]);
                ProblemData.LEVEL level = AnswerState.getLvFromString(datas[1]);
                AnswerState.AnsResult result = AnswerState.getAnsResultFromString(datas[2]);
                // The constructor takes result before level, the reverse of the file order.
                AnswerState answerState = new AnswerState(problemId, result, level);

                problemOrderList.add(answerState);

                str = br.readLine();
            }

            br.close();
        } catch (Exception e) {
            Log.e("dbg", "file read error");
        }

        return problemOrderList;
    }

    public static void saveSettings(Context context, int setting) {
        try {
            FileOutputStream os = context.openFileOutput("settings", Context.MODE_PRIVATE);
            // Stored as decimal text: 2 becomes the bytes of "2", which loadSettings parses back
            // with Integer.parseInt.
            os.write(("" + setting).getBytes());
            os.close();
        } catch (FileNotFoundException e) {
            Log.e("dbg", "file not found");
        } catch (IOException e) {
            Log.e("dbg", "file write error");
        }
    }

    public static int loadSettings(Context c) {
        // This default is returned when the file is missing, empty, or not a whole number.
        int setting = 1;

        try {
            InputStream in = c.openFileInput("settings");
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();

            if (str == null) {
                br.close(); return setting;
            }

            setting = Integer.parseInt(str);
            br.close();
        } catch (Exception e) {
            Log.e("dbg", "file read error");
        }

        return setting;
    }

}
