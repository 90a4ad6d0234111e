/*
 * Runs a two-step survey dialog: the user picks music categories, then picks singers fetched for
 * those categories, and the choices are submitted with UserRequest.addLove. Categories come from
 * the Application cache, or from a SongRequest fetch when the cache is empty. Singers come from
 * UserRequest, either by category or by search keyword, and more pages are appended as the list
 * scrolls. One RecyclerView switches between the category adapter (two columns) and a singer
 * adapter (three columns), and isCate records which step is showing. Dismissing reports BACK to
 * the action listener; a successful submit reports 1 and clears the listener, so the dismissal
 * that follows sends nothing.
 */
package welnera.musictv.dialog.survey;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.survey.CategoryAdapter;
import welnera.musictv.adapter.survey.SingerAdapter;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.song.Category;
import welnera.musictv.model.song.Singer;
import welnera.musictv.model.user.Survey;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class SurveyDialogFragment extends BaseDialogFragment {
    private OnActionListener onActionListener;
    /**
     * Returns this so the call can be chained after newInstance().
     */
    public SurveyDialogFragment setOnActionListener(OnActionListener listener) {
        onActionListener = listener; return this;
    }
    public static SurveyDialogFragment newInstance() {
        return new SurveyDialogFragment();
    }
    /**
     * The selection lists are created once per instance, so they outlive each show and dismiss
     * cycle; categories itself is only set in onCreate or by the category fetch.
     */
    public SurveyDialogFragment(){
        singers = new ArrayList<>();
        singersSelected = new ArrayList<>();
        categoriesSelected = new ArrayList<>();
        mUserRequest  = UserRequest.newInstance();
        mSongRequest = SongRequest.newInstance();
    }
    private CategoryAdapter mCategoryAdapter;
    private SingerAdapter mSingerAdapter;
    private UserRequest mUserRequest;
    private SongRequest mSongRequest;
    private List<Category> categories;
    private List<Singer> singers, singersSelected;
    private List<Category> categoriesSelected;


    @BindView(R.id.btnBack) ImageView btnBack;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.rcData) RecyclerView rcData;
    @BindView(R.id.btnPrev) TextView btnPrev;
    @BindView(R.id.btnNext) TextView btnNext;
    @BindView(R.id.footer) LinearLayout footer;
    @BindView(R.id.edSearch) EditText edSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeFromRight);
        // The copy shares its Category objects with the returned list, so setSelected in
        // fillCategoriesSelected changes those same objects.
        categories = new ArrayList<>(Application.getInstance().getCategories());
        // On an empty cache the adapter is built only when the fetch returns, so until then
        // mCategoryAdapter is null and onViewCreated attaches a null adapter.
        if (categories.size() == 0){
            mSongRequest.getCategories(onCategoryResponseListener);
        }else {
            initCategories();
        }
    }
    private OnResponseListener<List<Category>> onCategoryResponseListener = new OnResponseListener<List<Category>>() {
        @Override
        public void onSuccess(List<Category> data) {
            if(isDetach()) return;
            categories = data;
            initCategories();
            // Reattaches the now-built adapter, because onViewCreated may already have run without
            // it.
            loadCategoriesList();
        }

        @Override
        public void onFail(String msg) {
            if(isDetach()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };
    private void initCategories() {
        // Selection flags are set before the adapter is built, so it is created over categories
        // that already carry their flags.
        fillCategoriesSelected();
        mCategoryAdapter = new CategoryAdapter(getContext(), categories).setOnItemSelectedListener(onCategorySelectedListener);
    }
    private void fillCategoriesSelected() {
        Survey survey = Application.getInstance().getCurrentSurvey();
        for (Category category: categories){
            // Each flag is reset from the current survey, then handleCategoriesSelected adds or
            // drops the category so categoriesSelected matches the flags.
            category.setSelected(survey.isExistCategories(category.getID())); // fill categories list
            handleCategoriesSelected(category); // fill categories selected
        }
    }
    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadCategoriesList();
    }

    private void initView() {
        edSearch.setOnEditorActionListener(onSearchListener);
        edSearch.addTextChangedListener(onTextChangeListener);
    }
    /**
     * Always returns true, so the editor action counts as handled even when the keyword is blank
     * and no search is sent.
     */
    private TextView.OnEditorActionListener onSearchListener = (tv, id, event) -> search();
    private TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the box reloads page 0 of singers for the selected categories, replacing
            // any search result; no progress bar is shown for this request.
            if (edSearch.getText().toString().trim().equals(""))
                mUserRequest.getSingerByCategories(categoriesSelected, 0, onSingerResponseListener);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private boolean search( ) {
        String keyword = edSearch.getText().toString().trim();
        if (keyword.equalsIgnoreCase("")) return true;
        mUserRequest.searchSingers(keyword, 0, onSingerResponseListener);
        return true;
    }
    private void loadSingerList() {
        // Example: pressing Next with no category ticked only shows a toast and stays on the
        // category step.
        if (categoriesSelected == null || categoriesSelected.size() == 0){
            ToastLocal(getString(R.string.you_should_choose_atlease_one_categories)); return;
        }
        // The progress bar is hidden in onSingerResponseListener, on both success and failure.
        showProgressbar(R.string.get_singers_by_cate);
        mUserRequest.getSingerByCategories(categoriesSelected, 0, onSingerResponseListener);
    }

    private OnResponseListener<List<Singer>> onSingerResponseListener = new OnResponseListener<List<Singer>>() {
        @Override
        public void onSuccess(List<Singer> data) {
            if (!isActivityAlive()) return;
            showSingerContainer(data);
            hideProgressbar();
        }

        @Override
        public void onFail(String msg) {
            if (!isActivityAlive()) return;
            ToastLocal(getString(R.string.singer_survey_not_found));
            hideProgressbar();
        }
    };

    private void showSingerContainer(List<Singer> data) {
        // A fresh result replaces the list and drops earlier singer picks, so each category load
        // or search restarts the singer selection with a new adapter.
        singers.clear(); singersSelected.clear();
        singers.addAll(data);
        mSingerAdapter = new SingerAdapter(getContext(), singers)
                .setOnActionListener(onSingerChooseListener)
                .setOnLastPosition(onLastPositionSinger);
        rcData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcData.setAdapter(mSingerAdapter);
        // With isCate false, the Next button now submits instead of loading singers.
        isCate = false;
        btnPrev.setVisibility(View.VISIBLE);
        edSearch.setVisibility(View.VISIBLE);
        btnNext.setText(R.string.done);
        tvContent.setText(R.string.survey_singer_content);
    }


    /**
     * Removing before adding keeps at most one entry per item, as judged by equals. Example:
     * ticking a singer adds it; unticking removes it and adds nothing.
     */
    private void handleSingerSelected(Singer singer){
        singersSelected.remove(singer);
        if (singer.isSelected()) singersSelected.add(singer);
    }
    private void handleCategoriesSelected(Category category){
        categoriesSelected.remove(category);
        if (category.isSelected()) categoriesSelected.add(category);
    }
    /**
     * Returns to the category step without touching singers or singersSelected; they are replaced
     * on the next singer load.
     */
    private void loadCategoriesList(){
        edSearch.setVisibility(View.INVISIBLE);
        rcData.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcData.setAdapter(mCategoryAdapter);
        isCate = true;
        btnPrev.setVisibility(View.INVISIBLE);
        btnNext.setText(R.string.btn_survey_next);
        tvContent.setText(R.string.survey_categories_content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Sends BACK on every dismissal, unless a successful submit has already cleared the
        // listener.
        if (onActionListener != null)  onActionListener.onAction(BACK);
        super.onDismiss(dialogInterface);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips a second show while the fragment is already added.
        if (isAdded()) return;
        super.show(manager, tag);
        // rcData is null before the first view is created; when the view already exists, reshowing
        // resets it to the category step.
        if (rcData == null) return;
        loadCategoriesList();
    }



    @OnClick({R.id.btnBack, R.id.btnPrev, R.id.btnNext}) public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btnBack: dismiss(); break;
            case R.id.btnPrev: loadCategoriesList(); break;
            case R.id.btnNext:
                if (isCate) loadSingerList();
                else surveySubmit();
                break;
        }
    }

    private void surveySubmit(){
        // At least one singer must be chosen before anything is sent.
        if (singersSelected.size() == 0){
            ToastLocal(R.string.survey_choose_atlease_singer); return;
        }
        showProgressbar(R.string.add_love_survey);
        mUserRequest.addLove(categoriesSelected, singersSelected, onSubmitListener);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.dialog_survey_detail;
    }

    /**
     * Result code passed to onAction on dismissal; a successful submit passes 1 instead.
     */
    private static final int  BACK = 100;

    /**
     * True while the category step is showing; it decides what btnNext does.
     */
    private boolean isCate;


    // Interface
    private OnItemSelectedListener<Singer> onSingerChooseListener = (singer) -> {
        handleSingerSelected(singer);
    };
    private OnItemSelectedListener<Category> onCategorySelectedListener = (category) -> {
        handleCategoriesSelected(category);
    };
    private OnResponseListener<Boolean> onSubmitListener = new OnResponseListener<Boolean>() {

        @Override
        public void onSuccess(Boolean data) {
            if (!isActivityAlive())return;
            if(onActionListener != null) {
                // The listener is cleared after reporting 1, so onDismiss, triggered by dismiss()
                // below, skips BACK.
                onActionListener.onAction(1);
                onActionListener = null;
            }
            // Re-reads the flags from the current survey and resets to the category step, so the
            // next show starts there.
            fillCategoriesSelected();
            loadCategoriesList();
            ToastLocal(getString(R.string.survey_submit_success));
            dismiss();
        }

        @Override
        public void onFail(String msg) {
            if (!isActivityAlive()) return;
            ToastLocal(getString(R.string.update_survery_fail));
            hideProgressbar();
        }
    };

    private OnLastPosition onLastPositionSinger = new OnLastPosition() {
        @Override
        public void onLastPosition(final int page) {
            // Asks for the page after the one the adapter reports. Example: page 0 reached
            // requests page 1, which onSingerLoadMoreListener appends.
            mUserRequest.getSingerByCategories(categoriesSelected, page+1, onSingerLoadMoreListener);
        }
    };

    private OnResponseListener<List<Singer>> onSingerLoadMoreListener = new OnResponseListener<List<Singer>>() {
        @Override
        public void onSuccess(List<Singer> data) {
            if (!isActivityAlive()) return ;
            // Appends to the same list the adapter holds, so notifyDataSetChanged is enough to
            // show the new singers.
            singers.addAll(data);
            mSingerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String msg) {

        }
    };

}
