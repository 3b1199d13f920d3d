/*
 * Describes one vehicle type with its name, ID, rated and actual load and volume figures as
 * Strings, plus a list of Car_spec entries that each pair a spec ID with a spec name. Everything
 * is reached through plain getters and setters, and both classes implement Serializable.
 */
package com.belvono.common.model;

import java.io.Serializable;
import java.util.List;

/***
 * 协会车型数据
 */
public class VehicleTypeNew implements Serializable {

    private String FCarTypeName;// 车型名称
    private String FCarTypeID;// 车型ID
    private String load;// 额定载重
    private String carLoadVolume;//容积
    private String volume;//额定容积
    private String CarLoad;// 载重
    /**
     * Stays null until setCar_spec is called; the getter and setter hand over the same list
     * reference, so edits through either side are shared.
     */
    private List<Car_spec> car_spec;// 车辆规格

    public String getFCarTypeName() {
        return FCarTypeName;
    }

    public void setFCarTypeName(String fCarTypeName) {
        FCarTypeName = fCarTypeName;
    }

    public String getFCarTypeID() {
        return FCarTypeID;
    }

    public void setFCarTypeID(String fCarTypeID) {
        FCarTypeID = fCarTypeID;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getCarLoadVolume() {
        return carLoadVolume;
    }

    public void setCarLoadVolume(String carLoadVolume) {
        this.carLoadVolume = carLoadVolume;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCarLoad() {
        return CarLoad;
    }

    public void setCarLoad(String carLoad) {
        CarLoad = carLoad;
    }

    public List<Car_spec> getCar_spec() {
        return car_spec;
    }

    public void setCar_spec(List<Car_spec> car_spec) {
        this.car_spec = car_spec;
    }

    /**
     * An inner, non-static class: each instance keeps a hidden reference to the VehicleTypeNew
     * that created it, must be built as outer.new Car_spec(), and serializes that outer object
     * along with itself.
     */
    public class Car_spec implements Serializable {

        private String car_spec_id;
        private String car_spec_name;

        public String getCar_spec_id() {
            return car_spec_id;
        }

        public void setCar_spec_id(String car_spec_id) {
            this.car_spec_id = car_spec_id;
        }

        public String getCar_spec_name() {
            return car_spec_name;
        }

        public void setCar_spec_name(String car_spec_name) {
            this.car_spec_name = car_spec_name;
        }
    }
}
