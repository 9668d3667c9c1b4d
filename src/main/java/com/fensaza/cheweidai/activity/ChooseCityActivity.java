/*
 * Lets the user pick a city and returns it to the caller as the "extra_city" string extra with
 * RESULT_OK. init starts the HTTP load, and setData turns the response into sections through
 * parseCityInfo: hot cities, a more-city section of letter keys, then one section per non-empty
 * letter from A to Z. These sections are shown in mRvContainer with group headers. Tapping a
 * letter key scrolls to its section, while tapping a city or the located-city text ends the screen
 * with that name. Search reads the same adapter data: searchStart flattens the letter sections
 * into mStrCityList, and filter fills mRvFilterContainer, which is visible only between search
 * start and cancel.
 */
package com.fensaza.cheweidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.ChooseCityFilterRvAdapter;
import com.fensaza.cheweidai.adapter.ChooseCityRvAdapter;
import com.fensaza.cheweidai.adapter.CityRvAdapter;
import com.fensaza.cheweidai.entity.CityInfoVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.SearchView;
import com.fensaza.cheweidai.widget.SectionDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.tv_location_city)
    TextView mTvLocationCity;
    @BindView(R.id.rv_container)
    RecyclerView mRvContainer;
    @BindView(R.id.rv_filter_container)
    RecyclerView mRvFilterContainer;

    /**
     * Holds the sectioned list built by parseCityInfo and stays null until the first successful
     * response; search, the section decoration and letter clicks all read its data.
     */
    private ChooseCityRvAdapter mChooseCityRvAdapter;

    /**
     * Created on the first searchStart and reused after that; searchCancel checks it for null
     * because a cancel can come before any search has started.
     */
    private ChooseCityFilterRvAdapter mChooseCityFilterRvAdapter;

    /**
     * Flat list of city names from every letter section, leaving out the hot and more-city
     * sections. It is rebuilt only while it is null or empty, for example when a search began
     * before the city list arrived.
     */
    private List<String> mStrCityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_choose_city, R.string.title_choose_city);
    }

    @Override
    protected void init() {
        getHttpData();

        // Shows the cached location city, or an empty string when none is stored.
        mTvLocationCity.setText(TextUtils.isEmpty(AppConfig.getCity()) ? "" : AppConfig.getCity());

        mTvLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the displayed located city, trimmed, under the same extra key that list
                // picks use.
                intent.putExtra("extra_city", mTvLocationCity.getText().toString().trim());
                setResult(RESULT_OK, intent);
                // Closes through onBackPressed, so the search view is told about the close before
                // the activity finishes.
                onBackPressed();
            }
        });

        mSearchView.setSearchStatusListener(new SearchView.SearchStatusListener() {
            @Override
            public void searchStart() {
                mRvFilterContainer.setVisibility(View.VISIBLE);
                // The filter list, its layout manager and its adapter are set up only once, on the
                // first search.
                if (null == mChooseCityFilterRvAdapter) {
                    mRvFilterContainer.setLayoutManager(new LinearLayoutManager(mContext));
                    mChooseCityFilterRvAdapter = new ChooseCityFilterRvAdapter(mContext, null);
                    mRvFilterContainer.setAdapter(mChooseCityFilterRvAdapter);
                }
                // The flattened list comes from whatever the main adapter holds at this moment;
                // with no data yet it stays empty and is rebuilt at the next search start.
                if (null == mStrCityList || mStrCityList.size() == 0) {
                    mStrCityList = new ArrayList<>();
                    if (null != mChooseCityRvAdapter) {
                        for (CityInfoVo.CityVo cityVo : mChooseCityRvAdapter.getData()) {
                            // Skips the hot and more-city sections so only the letter sections
                            // feed the search; the more-city section holds letter keys, not city
                            // names.
                            if (!getString(R.string.location_hot_city).equals(cityVo.getKey()) && !getString(R.string.location_more_city).equals(cityVo.getKey())) {
                                for (String cityName : cityVo.getCitys()) {
                                    mStrCityList.add(cityName);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void searchKeyChanged(String searchKey) {
                // An empty key clears the results instead of matching every city.
                if (TextUtils.isEmpty(searchKey)) {
                    mChooseCityFilterRvAdapter.setData(null);
                    mChooseCityFilterRvAdapter.notifyDataSetChanged();
                } else {
                    filter(searchKey);
                }
            }

            @Override
            public void searchCancel() {
                // Clears and hides the result list; there is nothing to do if no search ever
                // started.
                if (null != mChooseCityFilterRvAdapter) {
                    mChooseCityFilterRvAdapter.setData(null);
                    mChooseCityFilterRvAdapter.notifyDataSetChanged();
                    mRvFilterContainer.setVisibility(View.GONE);
                }
            }
        });

        mSearchView.setEditTextHintMessage(R.string.hint_search_city);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The search view gets the key first; when it reports that it handled the key, the
        // activity returns false and skips the default handling.
        if(mSearchView.onKeyUp(keyCode, event)){
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Notifies the search view before the normal back behaviour finishes the screen.
        mSearchView.onBackPressed();
        super.onBackPressed();
    }

    /**
     * Builds results in two passes. The first adds cities whose name contains key, case-sensitive
     * and without repeats. The second adds every city of each letter section whose key contains
     * the upper-cased search key. For example, key "b" adds names containing "b", then all cities
     * of section "B". Nothing changes when mStrCityList is null or key is empty.
     */
    private void filter(String key) {
        if (null != mStrCityList && !TextUtils.isEmpty(key)) {
            List<String> filterResult = new ArrayList<>();
            for (String s : mStrCityList) {
                if (s.contains(key) && !filterResult.contains(s)) {
                    filterResult.add(s);
                }
            }

            if (null != mChooseCityRvAdapter) {
                for (CityInfoVo.CityVo cityVo : mChooseCityRvAdapter.getData()) {
                    // Section keys are upper-case letters, so the key is upper-cased to let a
                    // typed lower-case initial match its section.
                    if (!getString(R.string.location_hot_city).equals(cityVo.getKey()) && !getString(R.string.location_more_city).equals(cityVo.getKey()) && cityVo.getKey().contains(key.toUpperCase())) {
                        filterResult.addAll(cityVo.getCitys());
                    }
                }
            }

            mChooseCityFilterRvAdapter.setData(filterResult);
            mChooseCityFilterRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the city list; only the success path is handled here, and it passes the response's rs
     * payload to setData.
     */
    private void getHttpData() {
        OkGo.<ResultBean<CityInfoVo>>get("https://s.parking.example/skypark/city/list").execute(new ResultBeanCallback<ResultBean<CityInfoVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<CityInfoVo>> response) {
                setData(response.body().getRs());
            }
        });
    }

    private void setData(CityInfoVo cityInfoVo) {
        // A null payload leaves the screen unchanged.
        if (null != cityInfoVo) {
            // The layout manager, adapter and section decoration are created only for the first
            // payload, so repeated calls do not stack decorations.
            if (null == mChooseCityRvAdapter) {
                mRvContainer.setLayoutManager(new LinearLayoutManager(mContext));
                mChooseCityRvAdapter = new ChooseCityRvAdapter(mContext, null);
                mRvContainer.setAdapter(mChooseCityRvAdapter);
                mRvContainer.addItemDecoration(new SectionDecoration(mContext, new SectionDecoration.DecorationCallback() {
                    @Override
                    public String getGroupId(int position) {
                        // Rows are grouped by their section key; an empty key is mapped to "-1" so
                        // rows without a key still get a non-empty group id.
                        String key = mChooseCityRvAdapter.getData().get(position).getKey();
                        if (TextUtils.isEmpty(key)) {
                            key = "-1";
                        }
                        return key;
                    }

                    @Override
                    public String getGroupFirstLine(int position) {
                        // The header text is the key itself, or an empty string when the key is
                        // missing.
                        String key = mChooseCityRvAdapter.getData().get(position).getKey();
                        if (TextUtils.isEmpty(key)) {
                            key = "";
                        }
                        return key;
                    }
                }));
            }

            mChooseCityRvAdapter.setData(parseCityInfo(cityInfoVo));

            // The listener is replaced on every call and reads the adapter's current data when a
            // click arrives.
            mChooseCityRvAdapter.setOnItemClickListener(new CityRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(boolean isKyIndex, String key) {
                    if (!TextUtils.isEmpty(key)) {
                        // isKyIndex marks a tap on a letter in the more-city section, and key is
                        // then a section key to scroll to rather than a city.
                        if (isKyIndex) {
                            List<CityInfoVo.CityVo> cityVoList = mChooseCityRvAdapter.getData();
                            for (int i = 0; i < cityVoList.size(); i++) {
                                CityInfoVo.CityVo cityVo = cityVoList.get(i);
                                // A match is scrolled to offset 0, which puts that section at the
                                // top of the list; parseCityInfo gives each letter at most one
                                // section.
                                if (key.equals(cityVo.getKey())) {
                                    ((LinearLayoutManager) mRvContainer.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                                }
                            }
                        } else {
                            // Any other tap carries a city name, which is returned to the caller
                            // before the screen ends.
                            Intent intent = new Intent();
                            intent.putExtra("extra_city", key);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Converts the payload into sections in display order. For example, with hot cities "X,Y" and
     * cities only under B and S, the result is [hot {X, Y}, more-city {B, S}, B, S].
     */
    private List<CityInfoVo.CityVo> parseCityInfo(CityInfoVo cityInfoVo) {
        List<CityInfoVo.CityVo> cityVoList = new ArrayList<>();
        if (null != cityInfoVo) {
            // The hot list is the comma-separated ImportCitys string; split always yields at least
            // one element, so this section is added whenever that string is present.
            List<String> hotCitys = Arrays.asList(cityInfoVo.getImportCitys().split(","));
            if (null != hotCitys && hotCitys.size() > 0) {
                CityInfoVo.CityVo hotCityVo = new CityInfoVo.CityVo(getString(R.string.location_hot_city), hotCitys);
                cityVoList.add(hotCityVo);
            }

            List<String> keyList = new ArrayList<>();
            // keyList is handed to the more-city section before it is filled. The letter checks
            // below add to it, so it names only letters that get their own section, in A to Z
            // order.
            CityInfoVo.CityVo allKey = new CityInfoVo.CityVo(getString(R.string.location_more_city), keyList);
            cityVoList.add(allKey);

            CityInfoVo.City city = cityInfoVo.getCitys();
            if (null != city) {
                // A letter gets a key and a section only when its list is non-null and non-empty;
                // the same check repeats for B through Z.
                if (null != city.getA() && city.getA().size() > 0) {
                    keyList.add("A");
                    cityVoList.add(new CityInfoVo.CityVo("A", city.getA()));
                }
                if (null != city.getB() && city.getB().size() > 0) {
                    keyList.add("B");
                    cityVoList.add(new CityInfoVo.CityVo("B", city.getB()));
                }
                if (null != city.getC() && city.getC().size() > 0) {
                    keyList.add("C");
                    cityVoList.add(new CityInfoVo.CityVo("C", city.getC()));
                }
                if (null != city.getD() && city.getD().size() > 0) {
                    keyList.add("D");
                    cityVoList.add(new CityInfoVo.CityVo("D", city.getD()));
                }
                if (null != city.getE() && city.getE().size() > 0) {
                    keyList.add("E");
                    cityVoList.add(new CityInfoVo.CityVo("E", city.getE()));
                }
                if (null != city.getF() && city.getF().size() > 0) {
                    keyList.add("F");
                    cityVoList.add(new CityInfoVo.CityVo("F", city.getF()));
                }
                if (null != city.getG() && city.getG().size() > 0) {
                    keyList.add("G");
                    cityVoList.add(new CityInfoVo.CityVo("G", city.getG()));
                }
                if (null != city.getH() && city.getH().size() > 0) {
                    keyList.add("H");
                    cityVoList.add(new CityInfoVo.CityVo("H", city.getH()));
                }
                if (null != city.getI() && city.getI().size() > 0) {
                    keyList.add("I");
                    cityVoList.add(new CityInfoVo.CityVo("I", city.getI()));
                }
                if (null != city.getJ() && city.getJ().size() > 0) {
                    keyList.add("J");
                    cityVoList.add(new CityInfoVo.CityVo("J", city.getJ()));
                }
                if (null != city.getK() && city.getK().size() > 0) {
                    keyList.add("K");
                    cityVoList.add(new CityInfoVo.CityVo("K", city.getK()));
                }
                if (null != city.getL() && city.getL().size() > 0) {
                    keyList.add("L");
                    cityVoList.add(new CityInfoVo.CityVo("L", city.getL()));
                }
                if (null != city.getM() && city.getM().size() > 0) {
                    keyList.add("M");
                    cityVoList.add(new CityInfoVo.CityVo("M", city.getM()));
                }
                if (null != city.getN() && city.getN().size() > 0) {
                    keyList.add("N");
                    cityVoList.add(new CityInfoVo.CityVo("N", city.getN()));
                }
                if (null != city.getO() && city.getO().size() > 0) {
                    keyList.add("O");
                    cityVoList.add(new CityInfoVo.CityVo("O", city.getO()));
                }
                if (null != city.getP() && city.getP().size() > 0) {
                    keyList.add("P");
                    cityVoList.add(new CityInfoVo.CityVo("P", city.getP()));
                }
                if (null != city.getQ() && city.getQ().size() > 0) {
                    keyList.add("Q");
                    cityVoList.add(new CityInfoVo.CityVo("Q", city.getQ()));
                }
                if (null != city.getR() && city.getR().size() > 0) {
                    keyList.add("R");
                    cityVoList.add(new CityInfoVo.CityVo("R", city.getR()));
                }
                if (null != city.getS() && city.getS().size() > 0) {
                    keyList.add("S");
                    cityVoList.add(new CityInfoVo.CityVo("S", city.getS()));
                }
                if (null != city.getT() && city.getT().size() > 0) {
                    keyList.add("T");
                    cityVoList.add(new CityInfoVo.CityVo("T", city.getT()));
                }
                if (null != city.getU() && city.getU().size() > 0) {
                    keyList.add("U");
                    cityVoList.add(new CityInfoVo.CityVo("U", city.getU()));
                }
                if (null != city.getV() && city.getV().size() > 0) {
                    keyList.add("V");
                    cityVoList.add(new CityInfoVo.CityVo("V", city.getV()));
                }
                if (null != city.getW() && city.getW().size() > 0) {
                    keyList.add("W");
                    cityVoList.add(new CityInfoVo.CityVo("W", city.getW()));
                }
                if (null != city.getX() && city.getX().size() > 0) {
                    keyList.add("X");
                    cityVoList.add(new CityInfoVo.CityVo("X", city.getX()));
                }
                if (null != city.getY() && city.getY().size() > 0) {
                    keyList.add("Y");
                    cityVoList.add(new CityInfoVo.CityVo("Y", city.getY()));
                }
                if (null != city.getZ() && city.getZ().size() > 0) {
                    keyList.add("Z");
                    cityVoList.add(new CityInfoVo.CityVo("Z", city.getZ()));
                }
            }
        }
        // An empty list is returned for a null payload.
        return cityVoList;
    }
}
