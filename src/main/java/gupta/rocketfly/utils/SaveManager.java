/*
 * Stores two values as one comma-joined line in a file through FileManager. Each getter reloads
 * the file before indexing. setData writes the whole in-memory array back, so a set before any
 * load writes the literal text "null" for unset slots. The numeric getters read that text back as
 * 0.
 */
package gupta.rocketfly.utils;

import android.content.Context;

public class SaveManager {
    private final int NUM_DATA_POINTS = 2;
    private final String SPLITTER = ",";
    private String saveFileName = "save.save";
    private FileManager fileManager;
    private String[] saveDataArray;
    public enum DataPoint {
        SET_HIGH_SCORE(0), NUMBER_OF_COINS(1);
        public int index;
        DataPoint(int index) {this.index = index;}
    }
    public SaveManager(Context context) {
        fileManager = new FileManager(saveFileName, context);
        saveDataArray = new String[NUM_DATA_POINTS];
    }

    public String getData(DataPoint dPoint) {
         load();
        return saveDataArray[dPoint.index];
    }
    public float getDataFloat(DataPoint dPoint)  {
        load();
        return (!saveDataArray[dPoint.index].equals("null")) ? Float.parseFloat(saveDataArray[dPoint.index]) : 0;
    }
    public int getDataInt(DataPoint dPoint) {
        load();
        return (!saveDataArray[dPoint.index].equals("null")) ? Integer.parseInt(saveDataArray[dPoint.index]) : 0;
    }
    public void setData(DataPoint dPoint, String data) {
        saveDataArray[dPoint.index] = data;
        save();
    }


    private void save()  {
        String saveStr = "";
        // Example: {"532.0", "12"} becomes "532.0,12"; no splitter follows the last value.
        for (int i = 0; i < saveDataArray.length; i++) {
            if (i != 0)
                saveStr += SPLITTER;
            saveStr += saveDataArray[i];
        }
        fileManager.writeToFile(saveStr);
    }
    private void load() {
        // Replaces the whole array with the file's fields, so anything set but not saved would be
        // lost.
        saveDataArray = fileManager.readFromFile().split(SPLITTER);
    }
    public boolean fileExists() {
        return fileManager.fileExists();
    }
}
