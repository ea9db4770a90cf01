/*
 * AI place screen showing a vertical menu built from the ai_place_menu string array, paired by
 * index with seven type codes from 1 to 7.
 */
package com.ralrenia.cache.ui.ai.place;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.adapter.MineAdapter;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.ui.ai.AIAppFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.share.ActionRouter;

/** The AI place; its menu entries go through ActionRouter 0. */
public class AIPlaceFragmentNew extends AIAppFragment {
    public MineAdapter menuAdapter;
    /**
     * The type codes are public, non-final ints, and the menu takes their values at the moment
     * initViews runs.
     */
    public int typeConfig = 1;
    public int typeRechargeRecord = 2;
    public int typeCreationList = 3;
    public int typeShare = 4;
    public int typeInputShareCode = 5;
    public int typeAccountProof = 6;
    public int typeOpenApi = 7;

    @Override
    public int getLayoutId() {
        return R.layout.ai_place_fragment;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void initViews() {
        String[] titles = getResources().getStringArray(R.array.ai_place_menu);
        // titles[i] is read for each of the seven types, so the array needs at least seven
        // entries. For example, the third title gets type 3, typeCreationList.
        int[] types = {typeConfig, typeRechargeRecord, typeCreationList, typeShare, typeInputShareCode, typeAccountProof, typeOpenApi};
        List<MineBean> menu = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            menu.add(new MineBean(types[i], titles[i], 0));
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        menuAdapter = new MineAdapter(menu);
        menuAdapter.setOnItemClickListener(new ActionRouter(0, this));
        list.setAdapter(menuAdapter);
    }
}
