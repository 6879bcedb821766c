/*
 * Lists bank names fetched through BankPresenterImpl, narrows them as the user types, and returns
 * the tapped name as the "bank_name" extra with RESULT_OK. v_getBankListSuccess stores the full
 * list, drops the cached BankFilter and reapplies the current search text. The filter always
 * searches that full list, and its publishResults replaces dataList and the adapter together. Item
 * clicks index dataList, so a tapped position refers to the list currently shown.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.BankAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.BankPresenterImpl;
import com.ll.yhc.values.Bank;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.BankView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 */
public class UserSelectBankActivity extends BaseRequestActivity implements BankView, View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText edContent;
    private ImageButton imgClear;
    private ListView mListView;

    /**
     * The list currently displayed; reassigned by each filter result and by a non-empty fetch.
     */
    private List<Bank> dataList = new ArrayList<>();
    /**
     * The last non-empty list fetched; a new BankFilter is built over it.
     */
    private List<Bank> sourceDateList = new ArrayList<>();

    private BankAdapter bankAdapter;

    private BankPresenterImpl bankPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bank list is fetched again on every resume.
        initDate();
    }

    private void initDate() {
        bankPresenter = new BankPresenterImpl(this);
        bankPresenter.getBankList();

    }

    private void initViews() {
        setTitleText("选择银行");
        edContent = (EditText) findViewById(R.id.ed_search_content);
        imgClear = (ImageButton) findViewById(R.id.img_search_clear);
        mListView = (ListView) findViewById(R.id.list_data);
        mListView.setOnItemClickListener(this);

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }

                // Android's Filter runs performFiltering on a worker thread and publishResults on
                // the UI thread, so each keystroke queues a fresh pass over the full list.
                getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void setListener() {
        imgClear.setOnClickListener(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_select_bank;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_search_clear:
                // Clearing the text fires onTextChanged with an empty sequence, which hides this
                // button and restores the full list.
                edContent.getText().clear();
                break;

            default:
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // dataList holds the filtered list behind the current adapter, so the position maps to the
        // name the user saw.
        intent.putExtra("bank_name", dataList.get(position).getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void v_getBankListSuccess(ArrayList<Bank> values) {

        // A null or empty result keeps the previous lists and filter, and the adapter below is
        // rebuilt from the old dataList.
        if (values != null && values.size() > 0) {
            dataList = values;
            sourceDateList = values;
            // Dropping the cached filter makes getFilter build a new one over the list just
            // received.
            filter = null;
        }
        bankAdapter = new BankAdapter(this, dataList);
        mListView.setAdapter(bankAdapter);
        // Reapplies whatever is already typed, so a reload does not show the unfiltered list under
        // a non-empty search box.
        getFilter().filter(edContent.getText());
    }

    @Override
    public void v_getBankListFail(StatusValues values) {

    }

    private BankFilter filter;

    public Filter getFilter() {
        if (filter == null) {
            // The filter is built over sourceDateList, the last full list loaded, and is rebuilt
            // when a new list arrives. Reassignments of dataList made in publishResults do
            // not change what it searches. That full list is what both narrowing and widening are
            // done from.
            filter = new BankFilter(sourceDateList);
        }

        return filter;
    }


    private class BankFilter extends Filter {

        private List<Bank> original = new ArrayList<>();

        public BankFilter(List<Bank> original) {
            this.original = original;
        }

        @Override
        protected FilterResults performFiltering(CharSequence cs) {
            FilterResults results = new FilterResults();
            // An empty query returns the full list object itself, which restores every bank.
            if (cs == null || cs.length() == 0) {
                results.values = original;
                results.count = original.size();
            } else {
                List<Bank> mList = new ArrayList<Bank>();
                String filterSeq = cs.toString();

                int count = original.size();
                for (int i = 0; i < original.size(); i++) {
                    Bank bank = original.get(i);
                    // A case-sensitive substring test: "工商" matches "中国工商银行". Banks with an empty
                    // or null name never match.
                    if (!TextUtils.isEmpty(bank.getName()) && bank.getName().indexOf(filterSeq) > -1) {
                        mList.add(original.get(i));
                    }
                }

                results.values = mList;
                results.count = mList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence cs, FilterResults results) {
            // Runs on the UI thread, so dataList, the adapter and the ListView are swapped
            // together before the next item click can read them.
            dataList = (List<Bank>) results.values;
            if (dataList != null) {
                bankAdapter = new BankAdapter(UserSelectBankActivity.this, dataList);
                mListView.setAdapter(bankAdapter);
            }
        }
    }
}
