package app.quiz.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.model.Question;

public class QuizPagerAdapter extends FragmentStatePagerAdapter {
    
    private final SubjectPagerFragment host;
    
    public QuizPagerAdapter(SubjectPagerFragment host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }
    
    Question question;
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Numbered from 1: position 0 gives "PAGE-->1".
        return "PAGE-->" + (position+1);
    }
    
    @Override
    public int getCount() {
        // Returns the size of host.questions; every index passed to getItem(int) must lie below it.
        return host.questions.size() ;
    }
    
    @Override
    public Fragment getItem(int index) {
        // The list is raw, so an element that is not a Question throws ClassCastException here.
        question = (Question) host.questions.get(index);
        
        Fragment fragment;

        // mode 1 picks program fragments, with subjectId 4 in WebQuestionFragment; any other
        // mode gets TheoryFragment.
        if(host.mode==1){
            // DBMS programs are shown as HTML
            if(host.subjectId != 4){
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

        fragment.setArguments(args);

        return fragment;
    }


}
