package app.quiz.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ao;

import app.quiz.model.Question;

public class QuizPagerAdapter extends ao {
    
    private final QuizActivity host;
    
    public QuizPagerAdapter(QuizActivity qActivity, FragmentManager fm2) {
        super(fm2);
        host = qActivity;
    }
    
    Question question;
    
    @Override
    public CharSequence c(int position) {
        // Numbered from 1: position 0 gives "PAGE-->1".
        return "PAGE-->" + (position+1);
    }
    
    @Override
    public int b() {
        // Returns the size of host.questions; every index passed to a(int) must lie below it.
        return host.questions.size() ;
    }
    
    @Override
    public Fragment a(int index) {
        // The list is raw, so an element that is not a Question throws ClassCastException here.
        question = (Question) host.questions.get(index);
        
        Fragment fragment;

        // listType 1 picks program fragments, with category 4 in WebQuestionFragment; any other
        // listType gets TheoryFragment.
        if(host.listType==1){
            // DBMS programs are shown as HTML
            if(host.category != 4){
                fragment = new QuestionFragment(host);
            } else{
                fragment = new WebQuestionFragment(host);
            }
        } else{
            fragment = new TheoryFragment(host);
        }
        
        // These keys must match the ones the fragments read: q_que, q_ans, q_out and q_id.
        Bundle args = new Bundle();
        args.putString("q_que",question.getQuestion());
        args.putString("q_ans", question.getAnswer());
        args.putString("q_out", question.getOutput());
        args.putInt("q_id", question.getId());
        args.putInt("q_bookmark", question.getBookmark());

        fragment.b(args);

        return fragment;
    }


}
