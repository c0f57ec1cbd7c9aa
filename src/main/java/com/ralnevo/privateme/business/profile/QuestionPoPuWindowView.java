/*
 * Shows seven selectable question rows and hides the row for the currently chosen question, so
 * only the alternatives are offered. On inflation it restores the chosen index from LocalPrefs,
 * inflates the rows and fills them from the pass_protect_list string array. Each draw pass then
 * hides the row matching mCurrntQuestId. A click sets the index from the clicked view's id and
 * forwards the view to a listener shared by all instances, and selectQuestion and selectQuestionId
 * expose the current choice.
 */
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.client.local.LocalPrefs;

import java.util.Arrays;
import java.util.List;

public class QuestionPoPuWindowView extends LinearLayout implements View.OnClickListener{
	private TextView mText0, mText1, mText2, mText3, mText4, mText5, mText6;
	private Context mContext;
	/**
	 * Index from 0 to 6 into mQuestStrList, also naming the row to hide; it stays 0 when nothing
	 * is saved, so the first question is hidden at first.
	 */
	private int mCurrntQuestId = 0;
	private List<String> mQuestStrList;
	/**
	 * Static, so one listener serves every instance and the last setPopuSelectItemClick call wins;
	 * it must be set before any row is clicked, since onClick calls it without a null check.
	 */
	private static ClickActionListener mPopuWindowLister;
	public QuestionPoPuWindowView(Context context, AttributeSet attrs){
		super(context, attrs);
		mContext = context;
	}
	
	public static void setPopuSelectItemClick(ClickActionListener mListener){
		mPopuWindowLister = mListener;
	}

	public QuestionPoPuWindowView(Context context) {
			this(context,null);
	}
	
	 @Override
	    protected void onFinishInflate() {
		 // restore the previously selected question
		 String savedQuestion= LocalPrefs.getInstance().getString("key_question_id");
		if(!TextUtils.isEmpty(savedQuestion)){
		 // The saved value holds the index before the first ':', e.g. "3:..." restores index 3; a
		 // non-numeric prefix makes parseInt throw NumberFormatException.
		 mCurrntQuestId = Integer.parseInt(savedQuestion.split(":")[0]);
		}
		 LayoutInflater.from(mContext).inflate(R.layout.quest_select_text_view, this);
		 // The array must hold at least seven entries, because onInitUI reads indices 0 to 6.
		 mQuestStrList = Arrays.asList(getResources().getStringArray(R.array.pass_protect_list));				 
	    	onInitUI();
	    }
	 
	 @Override
	    protected void onDraw(Canvas canvas) {
		 super.onDraw(canvas);
		 // Visibility is applied again on every draw, which keeps the hidden row in step with
		 // mCurrntQuestId.
		 popuItemInit();
	 }
	 
	 private void onInitUI(){
		 mText0 = (TextView)findViewById(R.id.quest_tv_0);
		 mText0.setText(mQuestStrList.get(0));
		 mText0.setOnClickListener(this);
		 
		 mText1 = (TextView)findViewById(R.id.quest_tv_1);
		 mText1.setText(mQuestStrList.get(1));
		 mText1.setOnClickListener(this);
		 
		 mText2 = (TextView)findViewById(R.id.quest_tv_2);
		 mText2.setText(mQuestStrList.get(2));
		 mText2.setOnClickListener(this);
		 
		 mText3 = (TextView)findViewById(R.id.quest_tv_3);
		 mText3.setText(mQuestStrList.get(3));
		 mText3.setOnClickListener(this);
		 
		 mText4 = (TextView)findViewById(R.id.quest_tv_4);
		 mText4.setText(mQuestStrList.get(4));
		 mText4.setOnClickListener(this);
		 
		 mText5 = (TextView)findViewById(R.id.quest_tv_5);
		 mText5.setText(mQuestStrList.get(5));
		 mText5.setOnClickListener(this);
		 
		 mText6 = (TextView)findViewById(R.id.quest_tv_6);
		 mText6.setText(mQuestStrList.get(6));
		 mText6.setOnClickListener(this);
	 }
	 
	 private void popuItemInit(){
		 // Each case hides exactly one row and shows the other six; e.g. index 2 hides quest_tv_2.
		 // An index outside 0 to 6 leaves the current visibilities as they are.
		 switch (mCurrntQuestId) {
		case 0:
			mText0.setVisibility(View.GONE);
			mText1.setVisibility(View.VISIBLE);
			mText2.setVisibility(View.VISIBLE);
			mText3.setVisibility(View.VISIBLE);
			mText4.setVisibility(View.VISIBLE);
			mText5.setVisibility(View.VISIBLE);
			mText6.setVisibility(View.VISIBLE);
			break;
		case 1:
			mText0.setVisibility(View.VISIBLE);
			mText1.setVisibility(View.GONE);
			mText2.setVisibility(View.VISIBLE);
			mText3.setVisibility(View.VISIBLE);
			mText4.setVisibility(View.VISIBLE);
			mText5.setVisibility(View.VISIBLE);
			mText6.setVisibility(View.VISIBLE);
			break;
		case 2:
			mText0.setVisibility(View.VISIBLE);
			mText1.setVisibility(View.VISIBLE);
			mText2.setVisibility(View.GONE);
			mText3.setVisibility(View.VISIBLE);
			mText4.setVisibility(View.VISIBLE);
			mText5.setVisibility(View.VISIBLE);
			mText6.setVisibility(View.VISIBLE);
			break;
		case 3:
			mText0.setVisibility(View.VISIBLE);
			mText1.setVisibility(View.VISIBLE);
			mText2.setVisibility(View.VISIBLE);
			mText3.setVisibility(View.GONE);
			mText4.setVisibility(View.VISIBLE);
			mText5.setVisibility(View.VISIBLE);
			mText6.setVisibility(View.VISIBLE);
			break;
		case 4:
			mText0.setVisibility(View.VISIBLE);
			mText1.setVisibility(View.VISIBLE);
			mText2.setVisibility(View.VISIBLE);
			mText3.setVisibility(View.VISIBLE);
			mText4.setVisibility(View.GONE);
			mText5.setVisibility(View.VISIBLE);
			mText6.setVisibility(View.VISIBLE);
			break;
		case 5:
			mText0.setVisibility(View.VISIBLE);
			mText1.setVisibility(View.VISIBLE);
			mText2.setVisibility(View.VISIBLE);
			mText3.setVisibility(View.VISIBLE);
			mText4.setVisibility(View.VISIBLE);
			mText5.setVisibility(View.GONE);
			mText6.setVisibility(View.VISIBLE);
			break;
		case 6:
			mText0.setVisibility(View.VISIBLE);
			mText1.setVisibility(View.VISIBLE);
			mText2.setVisibility(View.VISIBLE);
			mText3.setVisibility(View.VISIBLE);
			mText4.setVisibility(View.VISIBLE);
			mText5.setVisibility(View.VISIBLE);
			mText6.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	 }
	@Override
	public void onClick(View v) {
		// Ids other than the seven rows keep the current index, but the listener is still called.
		switch (v.getId()) {
		case R.id.quest_tv_0:
			mCurrntQuestId = 0;
			break;
		case R.id.quest_tv_1:
			mCurrntQuestId = 1;
			break;
		case R.id.quest_tv_2:
			mCurrntQuestId = 2;
			break;
		case R.id.quest_tv_3:
			mCurrntQuestId = 3;
			break;
		case R.id.quest_tv_4:
			mCurrntQuestId = 4;
			break;
		case R.id.quest_tv_5:
			mCurrntQuestId = 5;
			break;
		case R.id.quest_tv_6:
			mCurrntQuestId = 6;
			break;
		default:
			break;
		}
		mPopuWindowLister.onAction(v);
	}
	
	public String selectQuestion(){
		// Returns an empty string before inflation, while the list is still null; after that, the
		// text at the current index.
		return mQuestStrList != null ? mQuestStrList.get((mCurrntQuestId)) : ""; 
	}
	
	public int selectQuestionId(){
		// Before inflation this is 0, or the last index set by a click.
		return mCurrntQuestId; 
	}
}
