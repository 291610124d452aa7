/*
 * Keeps one process-wide, static list of car id and state models. Additions keep duplicates, and
 * toJson() and getList() first replace the list with a copy holding only the first of each equal
 * entry, in order.
 */
package com.garsafen.baselibrary.utils;

import com.google.gson.Gson;
import com.garsafen.baselibrary.data.protocol.GetSomeModelsResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 用于存储车牌号的静态工具List类
 * <p>
 */
public class SaveCarIdArrayList {

    private static Gson gson = new Gson();
    private static ArrayList<GetSomeModelsResp> models = new ArrayList<>();


    public static void addModel(String carId, int state) {
        models.add(new GetSomeModelsResp(carId, state));
    }


    /**
     * Counts entries as stored, so duplicates not yet removed by toJson() or getList() are
     * included.
     */
    public static int getCount() {
        return models.size();
    }


    public static String toJson() {
        // 移除重复车牌数据
        models = (ArrayList<GetSomeModelsResp>) removeDuplicates(models);
        return gson.toJson(models);
    }


    public static ArrayList<GetSomeModelsResp> getList() {
        // 移除重复车牌数据
        models = (ArrayList<GetSomeModelsResp>) removeDuplicates(models);
        // The live static list is returned, so the caller's changes alter the shared state.
        return models;
    }


    public static void clear() {
        if (models.size() > 0) {
            models.clear();
        }
    }


    /**
     * 移除重复的车辆carModels
     *
     * @param list List
     * @return List<GetSomeModelsResp>
     */
    private static List<GetSomeModelsResp> removeDuplicates(List<GetSomeModelsResp> list) {
        List<GetSomeModelsResp> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // 如果list中不包含元素就添加到newList中
            GetSomeModelsResp getSomeModelsResp = list.get(i);
            // contains uses GetSomeModelsResp.equals, so what counts as a duplicate depends on
            // that method.
            if (!newList.contains(getSomeModelsResp)) {
                newList.add(getSomeModelsResp);
            }
        }


        return newList;
    }

}
