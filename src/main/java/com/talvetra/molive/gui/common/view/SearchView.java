package com.talvetra.molive.gui.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * A search box: every text change and the keyboard's search action go to the query listener.
 */
public class SearchView extends EditText {
    private SearchQueryListener queryListener;

    public interface SearchQueryListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchTextClickListener {
        void onSearchTextClick();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> queryListener != null && queryListener.onQueryTextSubmit(getText().toString()));
    }

    public void setOnQueryTextListener(SearchQueryListener listener) {
        this.queryListener = listener;
    }

    public void setOnQueryTextFocusChangeListener(OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }

    public void setOnSearchTextClickListener(final SearchTextClickListener listener) {
        setOnClickListener(v -> listener.onSearchTextClick());
    }

    /** Empties the box without telling the query listener, and gives up the focus. */
    public void resetSearch() {
        SearchQueryListener listener = queryListener;
        queryListener = null;
        setText("");
        queryListener = listener;
        clearFocus();
    }

    /** Empties the box (the query listener hears the empty text) and gives up the focus. */
    public void clearSearch() {
        setText("");
        clearFocus();
    }
}
