/*
 * Page fragment that shows a list of comments handed to it from outside. It binds its views with
 * ButterKnife and builds an empty list and adapter when the view is created. setCommentData
 * replaces that list's contents and toggles the empty-state text, so it must only be called after
 * onViewCreated.
 */
package welnera.musictv.dialog.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.CommentAdapter;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.user.Comment;

public class CommentPager extends BaseFragment {
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.etComment)
    EditText etComment;
    private CommentAdapter adapter;
    private List<Comment> commentData;

    public static CommentPager newInstance() {

        Bundle args = new Bundle();

        CommentPager fragment = new CommentPager();
        fragment.setArguments(args);

        // The page title is set at construction from the application's string resources.
        fragment.setTitle(Application.getInstance().getString(R.string.tt_comment));

        return fragment;
    }

    public CommentPager() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list and adapter are made each time the view is created, so comments set earlier
        // are not kept once the view is rebuilt.
        commentData = new ArrayList<>();
        adapter = new CommentAdapter(getContext(), commentData);
        rcData.setAdapter(adapter);
        // The reverse layout places the first item at the bottom and stacks later items above it.
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        // Nested scrolling is turned off so the list does not claim scroll gestures from an
        // enclosing scrolling parent.
        rcData.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A null argument is ignored and keeps the current comments; an empty list clears them and
     * shows tvNone.
     */
    public void setCommentData(List<Comment> commentData) {
        if (commentData == null) {
            return;
        }
        this.commentData.clear();
        this.commentData.addAll(commentData);
        adapter.notifyDataSetChanged();

        tvNone.setVisibility(this.commentData.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
